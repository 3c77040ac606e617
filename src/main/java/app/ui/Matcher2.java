package app.ui;

import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Text search helpers for the list filters, and the hex dump of a packet body for the log.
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
	 * The bytes from the buffer's position to its limit in hex; the position does not move.
	 */
	public static String dump(ByteBuffer buffer) {
		byte[] bytes = new byte[buffer.remaining()];
		buffer.duplicate().get(bytes);
		return HexUtil.toHex(bytes);
	}
}
