/*
 * Scans the store's keys array downward from its end, skipping slots marked OpenHashTable.EMPTY or
 * REMOVED. index is where the next scan starts, and last is the slot most recently returned; last
 * is -1 until the first next and again after remove.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the values of a BackingStore's filled slots, from the last slot down; remove empties the
 * slot of the value last returned.
 */
public final class ValueIterator implements Iterator {
    public final BackedSetView view;
    public final BackingStore map;
    public int index;
    public int last = -1;

    public ValueIterator(BackedSetView view, BackingStore map) {
        this.view = view;
        this.map = map;
        // Starts one past the last slot, since nextIndex decrements before it tests.
        this.index = map.keys.length;
    }

    @Override
    public boolean hasNext() {
        return this.nextIndex() >= 0;
    }

    public int nextIndex() {
        // Works on a local copy and leaves index alone, so hasNext can be called any number of
        // times without skipping a value.
        int i = this.index;
        // Returns -1 when no filled slot lies below index: keys [k, EMPTY] scanned from 2 give 0,
        // and scanned from 0 give -1.
        while (i-- > 0 && (this.map.keys[i] == OpenHashTable.EMPTY || this.map.keys[i] == OpenHashTable.REMOVED)) {
        }
        return i;
    }

    @Override
    public Object next() {
        int i = this.nextIndex();
        if (i < 0) {
            throw new NoSuchElementException();
        }
        // The next scan then starts just below the returned slot.
        this.index = this.last = i;
        return this.map.values[i];
    }

    @Override
    public void remove() {
        // Each next allows one remove; a second remove before another next throws.
        if (this.last < 0) {
            throw new IllegalStateException();
        }
        this.map.removeAt(this.last);
        this.last = -1;
    }
}
