/*
 * Maps byte keys to object values on top of ByteKeySet's key table. The superclass owns keys,
 * states and count, and this class keeps a values array of the same length so a key's slot index
 * also indexes its value. A state of 1 marks a live slot, and every scan here tests that. Capacity
 * changes go through allocate and rehash, removal through markDeleted, and serialization writes a
 * header and the live key/value pairs that readExternal re-inserts through put.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class ByteObjectMap extends ByteKeySet implements ByteKeyedMap
{
    public static final long serialVersionUID = 1L;
    /**
     * Parallel to keys and states; transient because writeExternal emits the pairs itself.
     */
    public transient Object[] values;
    /**
     * Written into every key slot by clear; the no-arg constructor leaves it at the field default
     * until readExternal sets it.
     */
    public byte noEntryValue;
    
    public ByteObjectMap() {
    }
    
    public ByteObjectMap(final int n) {
        super(n);
        this.noEntryValue = HashUtil.NO_ENTRY_BYTE;
    }
    
    @Override
    public final int allocate(final int expectedSize) {
        // The values array is resized with the key table, or slot indexes would point past its
        // end.
        final int allocate = super.allocate(expectedSize);
        this.values = new Object[allocate];
        return allocate;
    }
    
    @Override
    public final void rehash(final int n) {
        final byte[] keys = this.keys;
        final int i = keys.length;
        final Object[] values = this.values;
        final byte[] states = this.states;
        this.keys = new byte[n];
        this.values = new Object[n];
        this.states = new byte[n];
        // Walks the old slots from the top down and re-adds each live key; addKey returns its slot
        // in the new table, where the old value is stored.
        int j = i;
        while (j-- > 0) {
            if (states[j] == 1) {
                this.values[this.addKey(keys[j])] = values[j];
            }
        }
    }
    
    public final boolean containsKey(final byte b) {
        return super.containsKey2(b);
    }
    
    /** The value under a code read as an int; the code is a byte, so its low eight bits count. */
    public final Object lookup(final int code) {
        // For example 300 becomes (byte) 44, so codes 44 and 300 read the same entry.
        return this.get((byte) code);
    }

    /**
     * Gives null both for a missing key and for a key mapped to null; containsKey tells the two
     * apart.
     */
    public final Object get(final byte b) {
        Object o = null;
        final int index = this.indexOf(b);
        if (index >= 0) {
            o = this.values[index];
        }
        return o;
    }
    
    public final Object put(final byte b, final Object o) {
        int index = this.addKey(b);
        boolean b2 = true;
        Object o2 = null;
        // a negative slot means the key was already present
        if (index < 0) {
            index = -index - 1;
            o2 = this.values[index];
            b2 = false;
        }
        this.values[index] = o;
        // Only a new key is passed to insert; replacing a value leaves the superclass bookkeeping
        // as is and returns the old value, while a new key returns null.
        if (b2) {
            this.insert(this.added);
        }
        return o2;
    }
    
    public final Object remove(final byte b) {
        Object o = null;
        final int index = this.indexOf(b);
        if (index >= 0) {
            o = this.values[index];
            this.markDeleted(index);
        }
        return o;
    }
    
    @Override
    public final void markDeleted(final int n) {
        // The value is dropped before the superclass frees the slot, so the removed object is no
        // longer held by the map.
        this.values[n] = null;
        super.markDeleted(n);
    }
    
    @Override
    public final void clear() {
        super.clear();
        // Unlike remove, this resets every slot, refilling keys with noEntryValue as well.
        Arrays.fill(this.keys, 0, this.keys.length, this.noEntryValue);
        Arrays.fill(this.states, 0, this.states.length, (byte)0);
        Arrays.fill(this.values, 0, this.values.length, null);
    }
    
    public final boolean allMatch(final ByteMatcher byteObjectPredicate) {
        final byte[] states = this.states;
        final byte[] keys = this.keys;
        final Object[] values = this.values;
        // Stops at the first live entry the matcher rejects; an empty map yields true.
        for (int i = keys.length; i-- > 0; ) {
            if (states[i] == 1 && !byteObjectPredicate.accepts(keys[i], values[i])) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof ByteKeyedMap)) {
            return false;
        }
        final ByteKeyedMap byteObjectMap = (ByteKeyedMap)o;
        if (byteObjectMap.size() != this.count) {
            return false;
        }
        try {
            int size = this.size();
            int n;
            // Each pass finds the next live slot below n, moving from the top down, and checks
            // that the other map holds an equal value for that key; a null value needs the key
            // present there with a null value.
            for (n = this.getCapacity(); size == this.count; ) {
                final byte[] states = this.states;
                int i = n;
                while (i-- > 0 && states[i] != 1) {}
                if (i < 0) {
                    return true;
                }
                if (size != this.count) {
                    throw new ConcurrentModificationException();
                }
                final byte[] states2 = this.states;
                int n2 = n;
                while (n2-- > 0 && states2[n2] != 1) {}
                if (n2 < 0) {
                    throw new NoSuchElementException();
                }
                n = n2;
                final byte b = this.keys[n2];
                final Object value = this.values[n2];
                if (value == null) {
                    if (byteObjectMap.get(b) != null || !byteObjectMap.containsKey(b)) {
                        return false;
                    }
                    continue;
                }
                else if (!value.equals(byteObjectMap.get(b))) {
                    return false;
                }
            }
            throw new ConcurrentModificationException();
        }
        catch (ClassCastException ex) {
            return true;
        }
    }
    
    @Override
    public final int hashCode() {
        int n = 0;
        final Object[] values = this.values;
        final byte[] states = this.states;
        for (int i = values.length; i-- > 0; ) {
            if (states[i] == 1) {
                // Summing key XOR value hash makes the result independent of slot order; key 3
                // with value hash 5 adds 6.
                n += this.keys[i] ^ ((values[i] == null) ? 0 : values[i].hashCode());
            }
        }
        return n;
    }
    
    public final void writeExternal(final ObjectOutput objectOutput) {
        try {
            // Layout: two zero bytes, load factor, growth factor, noEntryValue, entry count, then
            // each live key byte followed by its value object.
            objectOutput.writeByte(0);
            objectOutput.writeByte(0);
            objectOutput.writeFloat(this.loadFactor);
            objectOutput.writeFloat(this.growthFactor);
            objectOutput.writeByte(this.noEntryValue);
            objectOutput.writeInt(this.count);
            int length = this.states.length;
            while (length-- > 0) {
                if (this.states[length] == 1) {
                    objectOutput.writeByte(this.keys[length]);
                    objectOutput.writeObject(this.values[length]);
                }
            }
        } catch (final Throwable t) {
            // An IOException from the stream leaves unwrapped.
            throw sneakyThrow(t);
        }
    }
    
    @Override
    public final void readExternal(final ObjectInput objectInput) {
        try {
            objectInput.readByte();
            // Mirrors writeExternal: one leading byte is read here, and the rest of the header
            // before noEntryValue is left to the superclass's readExternal.
            super.readExternal(objectInput);
            this.noEntryValue = objectInput.readByte();
            final int size = objectInput.readInt();
            // Sizes the table for the stored count before the pairs are put back.
            this.allocate(size);
            int i = size;
            while (i-- > 0) {
                this.put(objectInput.readByte(), objectInput.readObject());
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    @Override
    public final String toString() {
        final StringBuilder obj = new StringBuilder("{");
        boolean b = true;
        final byte[] states = this.states;
        final byte[] keys = this.keys;
        final Object[] values = this.values;
        // Entries appear in slot order from high index to low, e.g. {5=a,2=b}.
        for (int i = keys.length; i-- > 0; ) {
            if (states[i] == 1) {
                final byte b2 = keys[i];
                final Object o = values[i];
                if (b) {
                    b = false;
                }
                else {
                    obj.append(",");
                }
                obj.append(b2);
                obj.append("=");
                obj.append(o);
            }
        }
        obj.append("}");
        return obj.toString();
    }
    
    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
