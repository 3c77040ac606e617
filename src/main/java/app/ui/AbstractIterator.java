/*
 * Iterates over the keys of an OpenHashMap by scanning its keys array for non-null slots, keeping
 * one slot of look-ahead in nextIndex. reset primes that look-ahead, advance hands out the index
 * found and scans on, and remove deletes through the map and then rescans. The object serves as
 * its own Iterable, so iterator() returns this same walker and does not restart it.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an OpenHashMap's slots in order and hands out the keys. The map hands it out again only
 * after reset, and inUse turns false when the map gives the other view out, so a nested walk throws.
 */
public class AbstractIterator implements Iterable, Iterator {
    public final OpenHashMap map;
    public boolean inUse = true;
    public boolean hasNext;
    public int nextIndex;
    public int currentIndex;

    public AbstractIterator(OpenHashMap map) {
        this.map = map;
        // Priming in the constructor makes hasNext correct before the first next.
        this.reset();
    }

    public final void reset() {
        this.currentIndex = -1;
        this.nextIndex = -1;
        this.findNextIndex();
    }

    public final void findNextIndex() {
        Object[] keys = this.map.keys;
        int length = keys.length;
        // The pre-increment starts the scan one past the last slot found, so from -1 it checks
        // slot 0 first. With keys [null, a, null, b] it stops at 1, then at 3, then runs off the
        // end and hasNext turns false.
        while (++this.nextIndex < length) {
            if (keys[this.nextIndex] != null) {
                this.hasNext = true;
                return;
            }
        }
        this.hasNext = false;
    }

    @Override
    public final boolean hasNext() {
        if (!this.inUse) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        return this.hasNext;
    }

    @Override
    public Object next() {
        return this.map.keys[this.advance()];
    }

    /** Moves past the next occupied slot and returns its index. */
    public final int advance() {
        if (!this.hasNext) {
            throw new NoSuchElementException();
        } else if (!this.inUse) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        this.currentIndex = this.nextIndex;
        this.findNextIndex();
        return this.currentIndex;
    }

    @Override
    public final Iterator iterator() {
        // Returns the walker as it stands, without reset, so a second for-each after a finished
        // walk sees no keys until reset is called.
        return this;
    }

    @Override
    public final void remove() {
        // currentIndex is -1 after reset and after each remove, so every remove needs its own
        // preceding next.
        if (this.currentIndex < 0) {
            throw new IllegalStateException("next must be called before remove.");
        }
        this.map.remove(this.map.keys[this.currentIndex]);
        // Removing may move a later entry back into this slot, so the walk resumes from it.
        this.nextIndex = this.currentIndex - 1;
        this.currentIndex = -1;
        this.findNextIndex();
    }
}
