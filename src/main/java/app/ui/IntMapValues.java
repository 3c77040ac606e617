/*
 * A view over an IntMap rather than a copy: size asks the map each time, and every iterator is a
 * new EntryArrayIterator on it, so later changes to the map show through.
 */
package app.ui;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * The values of an IntMap, walked from the last slot down by an EntryArrayIterator.
 */
public final class IntMapValues extends AbstractCollection {
    public final IntMap map;

    public IntMapValues(IntMap map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new EntryArrayIterator(this.map);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
