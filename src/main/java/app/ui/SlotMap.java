package app.ui;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * An open-addressing map from stat groups to the byte each is set to. Key slots hold EMPTY until
 * filled; values sit at the same index as their keys.
 */
public final class SlotMap extends OpenHashTable {
    public transient Object[] keys;
    public transient byte[] values;

    @Override
    public int getCapacity() {
        return this.keys.length;
    }

    @Override
    public int allocate(int count) {
        int capacity = PrimeTable.nextPrime(count);
        this.keys = new Object[capacity];
        Arrays.fill(this.keys, EMPTY);
        this.values = new byte[capacity];
        this.threshold = Math.min(capacity - 1, (int) ((float) capacity * this.loadFactor));
        this.remaining = capacity - this.count;
        return capacity;
    }

    @Override
    public void rehash(int newCapacity) {
        Object[] oldKeys = this.keys;
        byte[] oldValues = this.values;
        this.keys = new Object[newCapacity];
        Arrays.fill(this.keys, EMPTY);
        this.values = new byte[newCapacity];
        for (int i = oldKeys.length; i-- > 0; ) {
            if (oldKeys[i] != EMPTY) {
                int slot = this.slotOf(oldKeys[i]);
                this.keys[slot] = oldKeys[i];
                this.values[slot] = oldValues[i];
            }
        }
    }

    /** The key's slot, or the free slot where it would go. */
    public final int slotOf(Object key) {
        int length = this.keys.length;
        int i = (key.hashCode() & 0x7FFFFFFF) % length;
        while (this.keys[i] != EMPTY && !this.keys[i].equals(key)) {
            i = (i + 1) % length;
        }
        return i;
    }

    /** Sets the key's value; the value comes first, as its caller gives them. */
    public final void put(byte value, Object key) {
        int slot = this.slotOf(key);
        boolean added = this.keys[slot] == EMPTY;
        this.keys[slot] = key;
        this.values[slot] = value;
        if (added) {
            this.insert(true);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        out.writeFloat(this.loadFactor);
        out.writeFloat(this.growthFactor);
        out.writeInt(this.count);
        for (int i = this.keys.length; i-- > 0; ) {
            if (this.keys[i] != EMPTY) {
                out.writeByte(this.values[i]);
                out.writeObject(this.keys[i]);
            }
        }
    }

    /** The header, then the count and each entry as writeExternal gives them, value first. */
    @Override
    public void readExternal(ObjectInput in) throws IOException {
        super.readExternal(in);
        try {
            for (int size = in.readInt(); size-- > 0; ) {
                this.put(in.readByte(), in.readObject());
            }
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
