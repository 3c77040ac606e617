/*
 * Takes the next slot index from AbstractIterator.advance and returns the value stored in that
 * slot of the map.
 */
package app.ui;

/**
 * Walks an OpenHashMap's values in slot order.
 */
public final class ValueView extends AbstractIterator {
    public ValueView(OpenHashMap map) {
        super(map);
    }

    @Override
    public final Object next() {
        return this.map.values[this.advance()];
    }
}
