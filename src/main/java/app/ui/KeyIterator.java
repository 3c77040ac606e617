/*
 * Each next asks advance for a slot index, then copies that slot's key and value from the map's
 * parallel arrays into the one shared entry.
 */
package app.ui;

/**
 * Walks an OpenHashMap's entries. One MapEntry is reused for every next(), so callers copy key and
 * value before advancing.
 */
public final class KeyIterator extends AbstractIterator {
    public final MapEntry entry = new MapEntry();

    public KeyIterator(OpenHashMap map) {
        super(map);
    }

    @Override
    public final Object next() {
        int index = this.advance();
        this.entry.key = this.map.keys[index];
        this.entry.value = this.map.values[index];
        // The same entry object comes back on every call.
        return this.entry;
    }
}
