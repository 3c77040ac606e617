/*
 * Walks an IntIntMap2 whose slots use key 0 to mean empty, with a real zero key kept apart in
 * hasZeroKey and zeroKeyValue. reset points nextIndex at the first entry to return, with -1
 * standing for the zero key. next fills the one shared IntPair and scans ahead for the next
 * non-zero slot. removeCurrent deletes the entry last returned and shifts later entries back so
 * that probing still finds them.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Hash map iterator. Implements Iterator pattern for traversing map contents.
 *
 * Iteration capabilities:
 * Can remove entries during iteration
 * Can iterate over entry objects (IntPair)
 */
public final class MapIterator implements Iterable, Iterator {
    /**
     * Slot of the entry last returned: -1 for the zero key, or -2 when there is none.
     */
    public int currentIndex;
    public boolean reusable;
    /**
     * The same IntPair is refilled on every next call, so callers must copy first and second
     * before calling next again.
     */
    public final IntPair entry;
    public boolean hasNextValue;
    public final IntIntMap2 map;
    public int nextIndex;

    public MapIterator(IntIntMap2 map) {
        this.reusable = true;
        this.map = map;
        this.reset();
        this.entry = new IntPair();
    }

    @Override
    public final boolean hasNext() {
        if (this.reusable) {
            return this.hasNextValue;
        }
        throw new GameRuntimeException("#iterator() cannot be used nested.");
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final Object next() {
        if (this.hasNextValue) {
            if (this.reusable) {
                IntIntMap2 map;
                int[] keys = (map = this.map).keys;
                int index = this.nextIndex;
                if (index == -1) {
                    IntPair intPair;
                    (intPair = this.entry).first = 0;
                    intPair.second = map.zeroKeyValue;
                } else {
                    IntPair intPair;
                    (intPair = this.entry).first = keys[index];
                    intPair.second = map.values[index];
                }
                this.currentIndex = index;
                // Example: keys [0, 5, 0, 9] with no zero key. reset stops at 1; next returns 5
                // and scans to 3; the following call returns 9 and reaches 4, so hasNextValue
                // becomes false.
                int length = keys.length;
                while (true) {
                    int nextIndex = ++this.nextIndex;
                    if (nextIndex < length) {
                        if (keys[nextIndex] == 0) {
                            continue;
                        }
                        this.hasNextValue = true;
                    } else {
                        this.hasNextValue = false;
                    }
                    return this.entry;
                }
            }
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        throw new NoSuchElementException();
    }

    public final void reset() {
        this.currentIndex = -2;
        this.nextIndex = -1;
        IntIntMap2 map;
        // When the map holds a zero key it is returned first, with nextIndex left at -1.
        if (!(map = this.map).hasZeroKey) {
            int[] keys = map.keys;
            int length = keys.length;
            int nextIndex;
            do {
                if ((nextIndex = ++this.nextIndex) >= length) {
                    this.hasNextValue = false;
                    return;
                }
            } while (keys[nextIndex] == 0);
            this.hasNextValue = true;
            return;
        }
        this.hasNextValue = true;
    }

    @Override
    public final void remove() {
        this.removeCurrent();
    }

    public final void removeCurrent() {
        int index;
        IntIntMap2 map;
        if ((index = this.currentIndex) == -1 && (map = this.map).hasZeroKey) {
            map.hasZeroKey = false;
        } else {
            // A second remove without a next in between throws here, since currentIndex is then
            // -2.
            if (index < 0) {
                throw new IllegalStateException("next must be called before remove.");
            }
            IntIntMap2 target = this.map;
            int[] keys = target.keys;
            int[] values = target.values;
            int mask = target.mask;
            int key;
            // Shift following entries back to close the gap left by the removed key
            for (int next = index + 1 & mask; (key = keys[next]) != 0; next = next + 1 & mask) {
                // placement is the key's home slot. Example with mask 7: when slot 6 is removed, a
                // key at 7 with home 5 is 2 from home against 1 for the gap, so it moves into 6;
                // with home 7 it stays.
                int placement = (int) (key * -7046029254386353131L >>> this.map.shift);
                if ((next - placement & mask) > (index - placement & mask)) {
                    keys[index] = key;
                    values[index] = values[next];
                    index = next;
                }
            }
            keys[index] = 0;
            // When entries were shifted back, nextIndex steps back one slot, so the entry moved
            // into the freed slot ahead of it is not passed over.
            if (index != this.currentIndex) {
                this.nextIndex--;
            }
        }
        this.currentIndex = -2;
        this.map.size--;
    }
}
