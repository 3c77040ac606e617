/*
 * Walks an ObjectIntMap's key array, returning each non-null key with its int value, and can
 * delete the last returned entry. index marks the slot to read next while hasEntry is true, and
 * lastIndex marks the slot returned by the latest next, or -1. Every next call rewrites and
 * returns the same MapEntry, so callers must copy the key and value before advancing.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HashTableIterator implements Iterable, Iterator {

    public final ObjectIntMap table;
    public boolean nestable;
    public int lastIndex;
    public int index;
    public boolean hasEntry;
    public MapEntry entry;

    public HashTableIterator(ObjectIntMap map) {
        this.nestable = true;
        this.table = map;
        this.seekFirst();
        entry = new MapEntry();
    }

    @Override
    public final boolean hasNext() {
        if (!nestable) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }

        return hasEntry;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final Object next() {
        if (!hasEntry) {
            throw new NoSuchElementException();
        } else if (!nestable) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        } else {
            ObjectIntMap t = table;
            Object[] keyTable;
            int[] valueTable;
            entry.key = (keyTable = t.keys)[index];
            // lastIndex is recorded here so removeCurrent knows which slot to clear; the loop
            // below then advances index to the next non-null key, or clears hasEntry when it
            // reaches the end of the array.
            entry.value = (valueTable = t.values)[lastIndex = this.index];
            int nIdx = index + 1;
            int i = keyTable.length;

            label35:
            do {
                index = nIdx;
                if (nIdx >= i) {
                    hasEntry = false;
                    break;
                }

                while (index < i) {
                    if (keyTable[index] != null) {
                        hasEntry = true;
                        break label35;
                    }

                    ++nIdx;
                    index = nIdx;
                }
            } while (true);

            return entry;
        }
    }

    public final void seekFirst() {
        // An empty or all-null key array leaves hasEntry false, so hasNext is false at once.
        lastIndex = -1;
        index = -1;
        Object[] keyTable = table.keys;
        int length = keyTable.length;

        do {
            index++;
            if (index >= length) {
                hasEntry = false;
                return;
            }
        } while (keyTable[index] == null);

        hasEntry = true;
    }

    public final void removeCurrent() {
        int current = lastIndex;
        if (current >= 0) {
            Object[] keyTable = (table).keys;
            int[] valueTable = (table).values;
            int mask = (table).mask;
            int next = current + 1 & mask;

            // Shift following entries of the probe run back into the freed slot.
            Object key;
            while ((key = keyTable[next]) != null) {
                int placement;
                // A key moves back when its distance from its hashed home slot exceeds the free
                // slot's distance: with mask 7, current 3, next 4 and home 3, 1 > 0, so it moves
                // into 3; with home 4, 0 > 7 is false and it stays.
                if ((next - (placement = (int) (key.hashCode() * -7046029254386353131L >>> (table).shift)) & mask) > (current - placement & mask)) {
                    keyTable[current] = key;
                    valueTable[current] = valueTable[next];
                    current = next;
                }

                next = next + 1 & mask;
            }

            keyTable[current] = null;
            --(table).size;
            // index steps back one because later entries were shifted toward the freed slot.
            if (current != this.lastIndex) {
                --index;
            }

            lastIndex = -1;
        } else {
            throw new IllegalStateException("next must be called before remove.");
        }
    }

    @Override
    public final void remove() {
        removeCurrent();
    }
}
