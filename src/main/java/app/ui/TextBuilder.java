/*
 * Wraps a StringBuilder for chained appends, with a capacity of sixteen characters by default.
 */
package app.ui;

/**
 * Collects the text of a toString or a message, piece by piece.
 */
public final class TextBuilder {
    public final StringBuilder text;

    public TextBuilder() {
        this(16);
    }

    public TextBuilder(int capacity) {
        this.text = new StringBuilder(capacity);
    }

    /** Appends the text with the id and the ending to the builder, and returns the builder. */
    public static StringBuilder appendEntry(int id, StringBuilder builder, String ending) {
        // Static, so it works on any StringBuilder. The id is looked up through Strings4, and the
        // same builder is returned for chaining.
        return builder.append(Strings4.get(id)).append(ending);
    }

    public final TextBuilder append(Object value) {
        this.text.append(value);
        return this;
    }

    @Override
    public final String toString() {
        return this.text.toString();
    }
}
