/*
 * Enumerates the supported languages with their two-letter tags and native names, and derives each
 * one's code and bit mask from its declaration order. Lookups go either by locale prefix or by
 * code. nativeNames lists the names in code order for display.
 */
package app.ui;

/**
 * A chat and region language. The code is the byte sent to the server and the index of the
 * language's toggle in the settings screen, so codes run from 0 without gaps; the mask is the
 * language's bit in ClientSettings.ignoredLanguageFlags.
 */
public enum Language {
	ENGLISH("en", "English"),
	GERMAN("de", "Deutsch"),
	FRENCH("fr", "Français"),
	SPANISH("es", "Español"),
	ITALIAN("it", "Italiano"),
	PORTUGUESE("pt", "Português"),
	POLISH("pl", "Polski"),
	RUSSIAN("ru", "Русский"),
	/**
	 * New entries only keep existing codes and masks stable when appended at the end. An entry
	 * past the sixteenth would get a short mask of 0.
	 */
	OTHER("xx", "Other");

	/**
	 * values() builds a new array on every call, so it is taken once and shared.
	 */
	public static final Language[] ALL = values();

	public final byte code;
	public final short mask;
	public final String tag;
	public final String nativeName;

	Language(String tag, String nativeName) {
		this.code = (byte) ordinal();
		// ENGLISH gets mask 1, GERMAN gets 2, and OTHER (ordinal 8) gets 256.
		this.mask = (short) (1 << ordinal());
		this.tag = tag;
		this.nativeName = nativeName;
	}

	public byte getCode() {
		return this.code;
	}

	public String getTag() {
		return this.tag;
	}

	public String getUpperTag() {
		return this.tag.toUpperCase();
	}

	public String getNativeName() {
		return this.nativeName;
	}

	/** The language of a locale tag such as "de" or "de_DE", or null when none matches. */
	public static Language fromLocale(String locale) {
		for (Language language : ALL) {
			// regionMatches compares the first two characters ignoring case, and the third
			// character must be absent or a non-letter. So "de_DE" and "DE" match GERMAN while
			// "deu" matches nothing. A string shorter than two characters never matches, and "xx"
			// finds OTHER.
			if (locale.regionMatches(true, 0, language.tag, 0, 2) && (locale.length() == 2 || !Character.isLetter(locale.charAt(2)))) {
				return language;
			}
		}
		return null;
	}

	/** The language of a code; an unknown code gives OTHER when orOther is set, else null. */
	public static Language fromCode(byte code, boolean orOther) {
		// Negative bytes fail the range check too: code 9 or -1 gives OTHER when orOther is set,
		// else null.
		return code >= 0 && code < ALL.length ? ALL[code] : orOther ? OTHER : null;
	}

	public static String[] nativeNames() {
		// Index i holds the name of the language whose code is i.
		String[] names = new String[ALL.length];
		for (int i = 0; i < ALL.length; i++) {
			names[i] = ALL[i].nativeName;
		}
		return names;
	}
}
