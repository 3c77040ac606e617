/*
 * Keeps values in an array parallel to the keys that HashBase manages, so every key operation has
 * to be matched on values here. allocate and rehash size both arrays together, and rehash
 * reinserts each live key through find, carrying its value to the new slot. Adding an entry takes
 * two calls: findIndex to get the slot, then set to store the value and let the base record the
 * insert.
 */
package app.ui;

import java.util.Arrays;

/**
 * An open-addressing map from object keys to object values, the store under a MapValuesView. Key
 * slots hold EMPTY until filled and REMOVED once emptied; values sit at the same index.
 */
public class BackingStore extends HashBase {
    public transient Object[] values;

    @Override
    public int allocate(int count) {
        int capacity = super.allocate(count);
        // values is sized to the capacity the base chose, so both arrays always have the same
        // length.
        this.values = new Object[capacity];
        return capacity;
    }

    @Override
    public void rehash(int newCapacity) {
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        this.keys = new Object[newCapacity];
        Arrays.fill(this.keys, EMPTY);
        this.values = new Object[newCapacity];
        // EMPTY and REMOVED slots are not carried over, so a rehash also clears out the marks that
        // removals leave.
        for (int i = oldKeys.length; i-- > 0; ) {
            Object key = oldKeys[i];
            if (key != EMPTY && key != REMOVED) {
                int slot = this.find(key);
                this.keys[slot] = key;
                this.values[slot] = oldValues[i];
            }
        }
    }

    public final boolean containsValue(Object value) {
        for (int i = this.keys.length; i-- > 0; ) {
            // Only live slots are compared, because empty and removed slots also hold null values.
            if (this.keys[i] != EMPTY && this.keys[i] != REMOVED && valuesEqual(this.values[i], value)) {
                return true;
            }
        }
        return false;
    }

    /** Empties the slot; its key becomes REMOVED. */
    @Override
    public void removeAt(int index) {
        super.removeAt(index);
        // The value is cleared so the emptied slot no longer holds a reference to it.
        this.values[index] = null;
    }

    @Override
    public void clear() {
        super.clear();
        Arrays.fill(this.values, null);
    }

    /** The slot that a new key takes; the key is put there, and set fills and counts it. */
    public final int findIndex(Object key) {
        return this.find(key);
    }

    public final void set(int index, Object value) {
        this.values[index] = value;
        // The value is stored first, then the base's consumedFreeSlot is passed to insert to
        // record the entry.
        this.insert(this.consumedFreeSlot);
    }

    /** Removes the key's entry and gives its value, or null when it has none. */
    public final Object remove(Object key) {
        int index = this.indexOf(key);
        // A negative index means the key has no entry.
        if (index < 0) {
            return null;
        }
        Object value = this.values[index];
        this.removeAt(index);
        return value;
    }
}
