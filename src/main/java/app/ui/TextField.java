/*
 * Joins a label and a ValueAdjusterState spinner into one search field. hasValue compares the
 * spinner with the default, and reset puts the default back. write and read choose their encoding
 * the same way, range functions first and then width. A field must keep the same settings between
 * writing and reading, or the bytes won't line up.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

/**
 * A number field of the market's search form (AdvancedSearchDialog): its label and a spinner from
 * min to max. It holds a value once the spinner leaves the default. The value goes into a search
 * as an int when the field is wide, else as a short, or as one byte after enableInput; a field
 * with a range writer and reader writes and reads through them instead.
 */
public final class TextField extends Widget implements SearchField {
    public final Label label;
    public final ValueAdjusterState editor = new ValueAdjusterState();
    public final int defaultValue;
    /** The bytes the value takes in a search: 4, 2 or 1. */
    public int width;
    public ObjIntConsumer<ByteBuffer> rangeWriter;
    public ToIntFunction<ByteBuffer> rangeReader;

    public TextField(int min, int max, int defaultValue, boolean wide, String title) {
        this.label = SearchField.createLabel(title);
        this.editor.minValue = min;
        this.editor.maxValue = max;
        this.editor.setValue(defaultValue);
        this.defaultValue = defaultValue;
        // wide picks 4 bytes, otherwise 2; enableInput can later drop it to 1.
        this.width = wide ? 4 : 2;
    }

    /** The value goes into a search as one byte. */
    public void enableInput() {
        this.width = 1;
    }

    @Override
    public Widget[] getSelector() {
        return new Widget[]{this.label, this.editor};
    }

    @Override
    public boolean hasValue() {
        // Any value other than the default counts, including one set through read.
        return this.editor.value != this.defaultValue;
    }

    @Override
    public void reset() {
        this.editor.setValue(this.defaultValue);
    }

    @Override
    public void write(ByteBuffer buffer) {
        // The casts below keep only the low bytes. With width 2, 40000 is written as the short
        // -25536; with width 1, 200 is written as -56.
        int value = this.editor.value;
        if (this.rangeWriter != null) {
            this.rangeWriter.accept(buffer, value);
        } else if (this.width == 4) {
            buffer.putInt(value);
        } else if (this.width == 2) {
            buffer.putShort((short) value);
        } else {
            buffer.put((byte) value);
        }
    }

    @Override
    public void read(ByteBuffer buffer) {
        int value;
        if (this.rangeReader != null) {
            value = this.rangeReader.applyAsInt(buffer);
        } else if (this.width == 4) {
            value = buffer.getInt();
        } else if (this.width == 2) {
            // getShort and get sign-extend, so a short written as -25536 reads back as -25536, not
            // 40000.
            value = buffer.getShort();
        } else {
            value = buffer.get();
        }
        this.editor.setValue(value);
    }
}
