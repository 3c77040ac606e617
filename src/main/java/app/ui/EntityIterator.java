/*
 * Walks a LongObjectMap's entries as key/value pairs and serves as both the Iterable and its own
 * Iterator. The base class keeps the cursor (index, hasNext, active), and advance() moves it on.
 * next() copies the current slot into one shared entry object and returns that same object on
 * every call, so callers must read or copy it before calling again.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EntityIterator extends BaseHashIterator<KeyValueEntry> implements Iterable<KeyValueEntry>, Iterator<KeyValueEntry> {

    /**
     * Reused for every element; its key and value are overwritten by each next().
     */
    public final KeyValueEntry entry;

    public EntityIterator(LongObjectMap map) {
        super(map);
        entry = new KeyValueEntry();
    }

    @Override
    public final boolean hasNext() {
        // Once active is cleared, both hasNext and next throw instead of answering.
        if (active) {
            return hasNext;
        } else {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
    }

    @Override
    public final Iterator<KeyValueEntry> iterator() {
        return this;
    }

    @Override
    public final KeyValueEntry next() {
        if (hasNext) {
            if (active) {
                LongObjectMap map = this.map;
                long[] keyTable = map.keys;
                int i = index;
                // Index -1 stands for the zero key, whose value the map keeps outside the tables
                // in zeroValue, so key 0 is reported with that value.
                if (i == -1) {
                    entry.key = 0L;
                    entry.value = map.zeroValue;
                } else {
                    entry.key = keyTable[i];
                    entry.value = map.values[i];
                }
                // The slot being returned is saved before advance() moves index on to the next
                // one.
                lastIndex = i;
                advance();
                return entry;
            } else {
                throw new GameRuntimeException("#iterator() cannot be used nested.");
            }
        } else {
            throw new NoSuchElementException();
        }
    }
}
