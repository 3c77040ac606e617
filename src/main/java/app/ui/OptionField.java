/*
 * A search field offering a fixed set of values in a list view headed by a title label, with a
 * "--" entry at index 0 meaning no value. Picking any index above 0 makes hasValue true. write
 * serializes the selected value through the writer function, and read decodes one through the
 * reader and selects the matching entry.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class OptionField implements SearchField {
    public Label header;
    public ListView selection;
    public Function reader;
    public BiConsumer writer;

    public OptionField(String title, Object[] values, Function labelFunction, BiConsumer writer, Function reader) {
        NamedValue[] entries = Arrays.stream(values).map(value -> new NamedValue(value, (String) labelFunction.apply(value))).toArray(size -> new NamedValue[size]);
        ObjectList items = new ObjectList(entries);
        this.reader = reader;
        this.writer = writer;
        // Inserting at 0 shifts every real value up by one, so list index minus one equals the
        // value's index in the values array.
        items.insert(0, new NamedValue((Object) null, "--"));
        this.selection = new ListView(items);
        this.selection.select(0);
        this.header = SearchField.createLabel(title);
    }

    public OptionField(String title, Object... values) {
        this(title, values, Object::toString, (BiConsumer<ByteBuffer, Object>) (buffer, value) -> {
            // Encodes the value as its index in the values array, in a single byte; the reader
            // indexes the same array, so both sides must see the values in the same order.
            buffer.put((byte) Arrays.asList(values).indexOf(value));
        }, (Function<ByteBuffer, Object>) (buffer) -> {
            return values[buffer.get()];
        });
    }

    @Override
    public final boolean hasValue() {
        return this.selection.selection.index > 0;
    }

    @Override
    public final void reset() {
        this.selection.select(0);
    }

    @Override
    public final Widget[] getSelector() {
        return new Widget[]{this.header, this.selection};
    }

    @Override
    public final void write(ByteBuffer buffer) {
        this.writer.accept(buffer, ((NamedValue) this.selection.getSelected()).value);
    }

    @Override
    public final void read(ByteBuffer buffer) {
        Object value = this.reader.apply(buffer);

        // Scans from index 0, so the first equal entry wins; if none matches, the current
        // selection is left as it was.
        for (int index = 0; index < this.selection.model.size(); ++index) {
            if (value.equals((((NamedValue) this.selection.model.get(index)).value))) {
                this.selection.select(index);
                break;
            }
        }

    }
}
