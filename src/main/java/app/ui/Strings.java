package app.ui;

// 문자열 조합 유틸
public abstract class Strings {
    /**
     * Returns the builder so callers can keep appending. A null argument appends "null".
     */
    public static StringBuilder concat(String parent, String child) {
        return new StringBuilder().append(parent).append(child);
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /** Appends the number and the ending to the builder and returns its text. */
    public static String concat(StringBuilder builder, int value, String ending) {
        return builder.append(value).append(ending).toString();
    }

    /** Appends the text and the ending to the builder and returns its text. */
    public static String concat(StringBuilder builder, String text, String ending) {
        return builder.append(text).append(ending).toString();
    }

    /** The text in the highlight colour of the text markup. */
    public static String highlight(String text) {
        return "[#ff8a00]" + text + "[#]";
    }
}
