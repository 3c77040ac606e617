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

    public final TextBuilder append(Object value) {
        this.text.append(value);
        return this;
    }

    @Override
    public final String toString() {
        return this.text.toString();
    }
}
