package app.ui;

import java.io.IOException;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * An open-addressing map from object keys to object values, the store under a MapValuesView. Key
 * slots hold EMPTY until filled and REMOVED once emptied; values sit at the same index.
 */
public class BackingStore extends OpenHashTable {
    public transient Object[] keys;
    public transient Object[] values;

    @Override
    public int getCapacity() {
        return this.keys.length;
    }

    @Override
    public int allocate(int count) {
        int capacity = PrimeTable.nextPrime(count);
        this.keys = new Object[capacity];
        Arrays.fill(this.keys, EMPTY);
        this.values = new Object[capacity];
        this.threshold = Math.min(capacity - 1, (int) ((float) capacity * this.loadFactor));
        this.remaining = capacity - this.count;
        return capacity;
    }

    @Override
    public void rehash(int newCapacity) {
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        this.keys = new Object[newCapacity];
        Arrays.fill(this.keys, EMPTY);
        this.values = new Object[newCapacity];
        for (int i = oldKeys.length; i-- > 0; ) {
            Object key = oldKeys[i];
            if (key != EMPTY && key != REMOVED) {
                int slot = (key.hashCode() & 0x7FFFFFFF) % newCapacity;
                while (this.keys[slot] != EMPTY) {
                    slot = (slot + 1) % newCapacity;
                }
                this.keys[slot] = key;
                this.values[slot] = oldValues[i];
            }
        }
    }

    public final boolean containsValue(Object value) {
        for (int i = this.keys.length; i-- > 0; ) {
            if (this.keys[i] != EMPTY && this.keys[i] != REMOVED && valuesEqual(this.values[i], value)) {
                return true;
            }
        }
        return false;
    }

    /** Empties the slot; its key becomes REMOVED. */
    public void removeAt(int index) {
        this.keys[index] = REMOVED;
        this.values[index] = null;
        this.count--;
    }

    @Override
    public void clear() {
        super.clear();
        Arrays.fill(this.keys, EMPTY);
        Arrays.fill(this.values, null);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        out.writeFloat(this.loadFactor);
        out.writeFloat(this.growthFactor);
    }
}
