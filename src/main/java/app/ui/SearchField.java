/*
 * Contract for one search-form field: getSelector gives its widgets, hasValue and isValid decide
 * whether it takes part, reset clears it, and write and read carry its value through a ByteBuffer.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * One field of a search form: the widgets it shows, whether it holds a value, and how that value
 * is written to and read from a search.
 */
public interface SearchField {
    static Label createLabel(final String text) {
        return new Label(text);
    }

    Widget[] getSelector();

    boolean hasValue();

    /** Whether the value may be searched for; a field that can hold no wrong value is valid. */
    default boolean isValid() {
        return true;
    }

    void reset();

    void write(ByteBuffer buffer);

    void read(ByteBuffer buffer);
}
