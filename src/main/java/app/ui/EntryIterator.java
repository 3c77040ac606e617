/*
 * Walks by index from 0 and asks the pack for its size on every hasNext call, so each step sees
 * the pack's current size.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of a pack file in index order.
 */
public final class EntryIterator implements Iterator {
    public final EntityList pack;
    public int index;

    public EntryIterator(EntityList pack) {
        this.pack = pack;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.pack.size();
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        // Past the end it throws NoSuchElementException, as Iterator requires; otherwise it
        // returns the entry at the current index and then advances.
        return this.pack.getEntry(this.index++);
    }
}
