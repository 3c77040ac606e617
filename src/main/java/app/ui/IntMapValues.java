package app.ui;

import java.util.Iterator;

/**
 * The values of an IntMap, walked from the last slot down by an EntryArrayIterator.
 */
public final class IntMapValues implements Iterable {
    public final IntMap map;

    public IntMapValues(IntMap map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new EntryArrayIterator(this.map);
    }
}
