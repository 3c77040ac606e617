/*
 * Maps int keys to int values with open addressing on top of IntKeyOpenHashMap, which owns the
 * keys, the states and the probing. A values array is kept index-aligned with them, so allocate
 * and rehash rebuild it as well. A slot whose state is 1 holds an entry. insertKey returns a free
 * slot as a non-negative index and an existing key as -(slot)-1, which put and increment decode.
 * The inherited size field acts as the value for absent keys: getOrDefault returns it, and
 * markDeleted and clear write it into vacated slots.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class IntIntMap extends IntKeyOpenHashMap {
    public static final long serialVersionUID = 1L;
    public transient int[] values;

    public IntIntMap() {
    }

    public IntIntMap(final int n) {
        super(n);
    }

    @Override
    public final int allocate(final int n) {
        final int allocate = super.allocate(n);
        this.values = new int[allocate];
        return allocate;
    }

    @Override
    public final void rehash(final int n) {
        final int length = this.keys.length;
        final int[] keys = this.keys;
        final int[] values = this.values;
        final byte[] states = this.states;
        this.keys = new int[n];
        this.values = new int[n];
        this.states = new byte[n];
        // Reinserts only the occupied slots, dropping deleted ones, and moves each value to its
        // key's new slot.
        for (int i = length; i-- > 0; ) {
            if (states[i] == 1) {
                final int insertKey = this.insertKey(keys[i]);
                this.values[insertKey] = values[i];
            }
        }
    }

    public final int getOrDefault(final int n) {
        final int findKey = this.findKey(n);
        return (findKey < 0) ? this.size : this.values[findKey];
    }

    @Override
    public final void clear() {
        super.clear();
        Arrays.fill(this.keys, 0, this.keys.length, this.defaultValue);
        Arrays.fill(this.values, 0, this.values.length, this.size);
        Arrays.fill(this.states, 0, this.states.length, (byte) 0);
    }

    @Override
    public final void markDeleted(final int n) {
        this.values[n] = this.size;
        super.markDeleted(n);
    }

    public final boolean containsKey(final int n) {
        return this.findKey(n) >= 0;
    }

    public final boolean equals(final Object o) {
        if (!(o instanceof IntIntMap)) {
            return false;
        }
        final IntIntMap intIntMap = (IntIntMap) o;
        if (intIntMap.count != this.count) {
            return false;
        }
        final int[] values = this.values;
        final byte[] states = this.states;
        final int size = this.size;
        final int size2 = intIntMap.size;
        for (int i = values.length; i-- > 0; ) {
            if (states[i] == 1) {
                final int orDefault = intIntMap.getOrDefault(this.keys[i]);
                final int n = values[i];
                // Counts must match first. A pair then mismatches only when the values differ and
                // neither value is its map's absent value.
                if (n != orDefault && n != size && orDefault != size2) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sums key XOR value over the occupied slots, so the result does not depend on slot order.
     */
    public final int hashCode() {
        int n = 0;
        final byte[] states = this.states;
        for (int i = this.values.length; i-- > 0; ) {
            if (states[i] == 1) {
                n += (this.keys[i] ^ this.values[i]);
            }
        }
        return n;
    }

    public final String toString() {
        final StringBuilder sb = new StringBuilder("{");
        boolean b = true;
        final byte[] states = this.states;
        final int[] keys = this.keys;
        final int[] values = this.values;
        for (int i = keys.length; i-- > 0; ) {
            if (states[i] == 1) {
                final int n = keys[i];
                final int n2 = values[i];
                if (b) {
                    b = false;
                } else {
                    sb.append(", ");
                }
                sb.append(n);
                sb.append("=");
                sb.append(n2);
            }
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes a 0 byte, the base state, the count, then each key and value pair; readExternal reads
     * them back in the same order.
     */
    public final void writeExternal(final ObjectOutput objectOutput) {
        try {
            objectOutput.writeByte(0);
            super.writeExternal(objectOutput);
            objectOutput.writeInt(this.count);
            for (int i = this.states.length; i-- > 0; ) {
                if (this.states[i] == 1) {
                    objectOutput.writeInt(this.keys[i]);
                    objectOutput.writeInt(this.values[i]);
                }
            }
        } catch (final Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    public final void readExternal(final ObjectInput objectInput) {
        try {
            objectInput.readByte();
            super.readExternal(objectInput);
            final int count = objectInput.readInt();
            // Sizes the table for count entries before the puts.
            this.allocate(count);
            for (int n = count; n-- > 0; ) {
                this.put(objectInput.readInt(), objectInput.readInt());
            }
        } catch (final Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Stores a value or overwrites an existing one. insert is called only for a new key, with the
     * lastInsertFresh that insertKey left behind.
     */
    public final void put(final int n, final int n2) {
        final int insertKey = this.insertKey(n);
        int n3 = 1;
        int n4 = insertKey;
        if (insertKey < 0) {
            n4 = -insertKey - 1;
            final int n5 = this.values[n4];
            n3 = 0;
        }
        this.values[n4] = n2;
        if (n3 != 0) {
            this.insert(this.lastInsertFresh);
        }
    }

    /**
     * Adds one to the key's value; an absent key starts at 1.
     */
    public final void increment(final int n) {
        final int insertKey = this.insertKey(n);
        int n2;
        int n4;
        if (insertKey < 0) {
            n4 = -insertKey - 1;
            this.values[n4] += 1;
            n2 = 0;
        } else {
            n4 = insertKey;
            this.values[n4] = 1;
            n2 = 1;
        }
        final byte b = this.states[n4];
        if (n2 != 0) {
            this.insert(this.lastInsertFresh);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
