/*
 * Keeps object keys in a linear-probing table whose capacity comes from PrimeTable, and whose slot
 * index is shared with the value arrays of the maps built on it. allocate starts a fresh array of
 * EMPTY slots. find both looks a key up and claims a slot for it, leaving the count to the caller,
 * while indexOf only looks. removeAt leaves a REMOVED marker so probe chains stay unbroken, and
 * clear wipes keys and markers alike.
 */
package app.ui;

import java.io.IOException;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * An open-addressing table of object keys, under the maps whose values sit at their keys' index
 * (BackingStore, DoubleValueHashMap). A key slot holds EMPTY until filled and REMOVED once
 * emptied; a key is looked for from its hash's slot onwards, one slot at a time.
 */
public abstract class HashBase extends OpenHashTable {
    /**
     * Each slot holds EMPTY, REMOVED or a key; the array's length is the capacity that the probe
     * loops wrap around.
     */
    public transient Object[] keys;
    /** Whether the slot that the last find gave for a new key had never held one. */
    public transient boolean consumedFreeSlot;
    /** Set while an iterator (ReverseIterator) removes the key it stands on. */
    public transient boolean removing;

    @Override
    public int getCapacity() {
        return this.keys.length;
    }

    @Override
    public int allocate(int count) {
        // The old key array is dropped here, so any keys held before must be put back by the
        // caller.
        int capacity = PrimeTable.nextPrime(count);
        this.keys = new Object[capacity];
        Arrays.fill(this.keys, EMPTY);
        // The threshold stays below the capacity: 11 slots at load factor 0.5 give min(10, 5) = 5,
        // and at 1.0 give 10, so one slot is left over.
        this.threshold = Math.min(capacity - 1, (int) ((float) capacity * this.loadFactor));
        // remaining is the number of slots left after the entries already counted.
        this.remaining = capacity - this.count;
        return capacity;
    }

    /** The slot of the key, or -1 when the table doesn't hold it. */
    public int indexOf(Object key) {
        Object[] keys = this.keys;
        int length = keys.length;
        // Masking the sign bit keeps the start non-negative: hash -5 becomes 2147483643, which
        // modulo 11 starts at slot 8; n caps the walk at one full pass.
        for (int i = (hash(key) & 0x7FFFFFFF) % length, n = 0; n < length; i = (i + 1) % length, n++) {
            Object slot = keys[i];
            // find fills the first EMPTY slot on a key's walk, so no key can lie beyond an EMPTY
            // slot and the search can end here.
            if (slot == EMPTY) {
                return -1;
            }
            // REMOVED slots are stepped over rather than ending the walk, so keys placed after a
            // removal are still found.
            if (slot != REMOVED && valuesEqual(slot, key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts a key the table doesn't hold into its slot, the first removed slot on its way or else
     * the empty slot that ends it (consumedFreeSlot tells which), and gives that slot; the caller
     * then counts it (insert). A key the table holds gives -slot - 1.
     */
    public int find(Object key) {
        Object[] keys = this.keys;
        int length = keys.length;
        int removed = -1;
        for (int i = (hash(key) & 0x7FFFFFFF) % length, n = 0; n < length; i = (i + 1) % length, n++) {
            Object slot = keys[i];
            // Only an EMPTY slot proves the key absent, which is why a REMOVED slot seen earlier
            // is reused only at this point.
            if (slot == EMPTY) {
                this.consumedFreeSlot = removed < 0;
                int free = removed < 0 ? i : removed;
                keys[free] = key;
                return free;
            }
            if (slot == REMOVED) {
                if (removed < 0) {
                    removed = i;
                }
            } else if (valuesEqual(slot, key)) {
                // A held key comes back as -i - 1, so slot 0 gives -1 and slot 3 gives -4; the
                // caller recovers the slot as -result - 1.
                return -i - 1;
            }
        }
        // The whole table was walked without an EMPTY slot, so the key can only take the first
        // REMOVED slot, if one was seen.
        this.consumedFreeSlot = false;
        if (removed >= 0) {
            keys[removed] = key;
        }
        return removed;
    }

    /** Empties the slot; its key becomes REMOVED. */
    public void removeAt(int index) {
        // REMOVED rather than EMPTY keeps later keys of the same chain reachable; remaining is
        // left as it is, since the slot is not EMPTY again.
        this.keys[index] = REMOVED;
        this.count--;
    }

    @Override
    public void clear() {
        super.clear();
        // REMOVED markers are wiped too, so every slot is free again.
        Arrays.fill(this.keys, EMPTY);
    }

    /** The error of a table that met the same key in two slots. */
    public static IllegalArgumentException duplicateKey(String where, Object first, Object second) {
        // where is joined straight after "slots", so it has to bring its own leading space.
        return new IllegalArgumentException("Equal keys in two slots" + where + ": " + first + " and " + second);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Only a header is written here: byte 0, the load factor, then the growth factor, in the
        // order a reader must take them; the keys are not written by this method.
        out.writeByte(0);
        out.writeFloat(this.loadFactor);
        out.writeFloat(this.growthFactor);
    }

    private static int hash(Object key) {
        // A null key hashes to 0 and probes from slot 0.
        return key == null ? 0 : key.hashCode();
    }
}
