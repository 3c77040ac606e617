package app.ui;

import java.util.Locale;

/**
 * Text search helpers for the list filters.
 */
public final class Matcher2 {
	/**
	 * Trims the query; with lowerCase set it is also lowercased, the form that matches expects.
	 */
	public static String normalize(String query, boolean lowerCase) {
		String trimmed = query == null ? "" : query.trim();
		return lowerCase ? trimmed.toLowerCase(Locale.ROOT) : trimmed;
	}

	/**
	 * True when the text holds the term, ignoring case; a null text matches nothing.
	 */
	public static boolean matches(CharSequence text, String term) {
		return text != null && text.toString().toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
	}

	/**
	 * The opposite walk direction: 0 down and 1 up swap, as do 2 left and 3 right.
	 */
	public static byte mirror(byte direction) {
		return (byte) (direction ^ 1);
	}
}
