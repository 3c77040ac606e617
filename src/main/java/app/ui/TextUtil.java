package app.ui;

public abstract class TextUtil {

    /**
     * Concatenates the three parts, e.g. "a", 5, "b" gives "a5b"; a null string is appended as
     * "null".
     */
    public static StringBuilder joinWithNumber(final String firstPart, final int id, final String ending) {
        return new StringBuilder().append(firstPart).append(id).append(ending);
    }

    /** The text, or an empty text for null. */
    public static String sanitize(final String text) {
        return text == null ? "" : text;
    }

    /** The number written after what the builder holds, then the ending. */
    public static String appendNumber(final StringBuilder builder, final int number, final String ending) {
        return builder.append(number).append(ending).toString();
    }

    /** The localized text of the id written after what the builder holds, then the ending. */
    public static String appendLocalized(final int id, final StringBuilder builder, final String ending) {
        return builder.append(Strings4.get(id)).append(ending).toString();
    }
}
