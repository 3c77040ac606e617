/*
 * Appends the string looked up by id, then the suffix, and returns the same builder for chaining;
 * all three methods share that one body.
 */
package app.ui;

public abstract class TextUtil2 {
    public static StringBuilder appendNumber(int stringId, StringBuilder builder, String suffix) {
        return builder.append(Strings4.getString(stringId)).append(suffix);
    }

    public static StringBuilder appendLabel(int stringId, StringBuilder builder, String suffix) {
        return appendNumber(stringId, builder, suffix);
    }

    public static StringBuilder appendText(int stringId, StringBuilder builder, String suffix) {
        return appendNumber(stringId, builder, suffix);
    }
}
