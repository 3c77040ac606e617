/*
 * Open-addressing map from long keys to int values on top of a long key set: the parent owns keys,
 * slot states and counts, and this class keeps a values array index-aligned with them, sized in
 * allocate and rehash and reset in markDeleted. Only slots with state 1 hold live entries, and
 * each traversal walks slots from the last down. count2 serves as the value of an absent key.
 * External form is a format byte, the parent's data, a count and key/value pairs.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class SerializableLongIntMap extends LongKeySet {
    /**
     * values[k] belongs to keys[k]; writeExternal writes these pairs itself.
     */
    public transient int[] values;
    public static final long serialVersionUID = 1L;

    @Override
    public final int allocate(int i) {
        // The parent sizes keys and states; values gets the same length so slot indexes match.
        int allocate = super.allocate(i);
        this.values = new int[allocate];
        return allocate;
    }

    @Override
    public final void rehash(int i) {
        // Old arrays are kept so each live entry can be re-inserted into fresh arrays of size i,
        // with its value copied to the slot insertOrFind picks.
        long[] jArr = this.keys;
        int length = jArr.length;
        int[] iArr = this.values;
        byte[] bArr = this.states;
        this.keys = new long[i];
        this.values = new int[i];
        this.states = new byte[i];
        while (true) {
            int i2 = length - 1;
            if (length > 0) {
                // Only state 1 marks a live slot; other states are skipped.
                if (bArr[i2] == 1) {
                    this.values[insertOrFind(jArr[i2])] = iArr[i2];
                }
                length = i2;
            } else {
                return;
            }
        }
    }

    @Override
    public final void markDeleted(int i) {
        // The value is reset to count2, the absent-key value, before the parent marks the slot
        // deleted.
        this.values[i] = this.count2;
        super.markDeleted(i);
    }

    @Override
    public final boolean equals(Object obj) {
        // Needs the same class and entry count, then each live key here must map to the same value
        // in other, a key missing from other reading as other.count2. A pair also passes when
        // either value equals its own map's count2: this holding 5 to 0 with count2 0 matches
        // other holding 5 to 9.
        if (!(obj instanceof SerializableLongIntMap)) {
            return false;
        }
        SerializableLongIntMap other = (SerializableLongIntMap) obj;
        if (other.count != this.count) {
            return false;
        }
        int[] iArr = this.values;
        byte[] bArr = this.states;
        int i = this.count2;
        int i2 = other.count2;
        int length = iArr.length;
        while (true) {
            int i3 = length - 1;
            if (length > 0) {
                if (bArr[i3] == 1) {
                    int indexOf = other.indexOf(this.keys[i3]);
                    int orDefault = indexOf < 0 ? other.count2 : other.values[indexOf];
                    int i4 = iArr[i3];
                    if (i4 != orDefault && i4 != i && orDefault != i2) {
                        return false;
                    }
                }
                length = i3;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Sum of each live value XOR its key hash, so the order of slots does not change the
        // result.
        int i = 0;
        byte[] bArr = this.states;
        int length = this.values.length;
        while (true) {
            int i2 = length - 1;
            if (length > 0) {
                if (bArr[i2] == 1) {
                    i += this.values[i2] ^ HashUtil.hash(this.keys[i2]);
                }
                length = i2;
            } else {
                return i;
            }
        }
    }

    @Override
    public final String toString() {
        // Prints key=value pairs in braces from the last slot down; an empty map gives {}.
        StringBuilder sb = new StringBuilder("{");
        boolean z = true;
        byte[] bArr = this.states;
        long[] jArr = this.keys;
        int[] iArr = this.values;
        int length = jArr.length;
        while (true) {
            int i = length - 1;
            if (length <= 0) {
                break;
            }
            if (bArr[i] == 1) {
                long j = jArr[i];
                int i2 = iArr[i];
                if (z) {
                    z = false;
                } else {
                    sb.append(", ");
                }
                sb.append(j);
                sb.append("=");
                sb.append(i2);
            }
            length = i;
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) {
        try {
            // Layout is format byte 0, parent data, the count, then one key and value per live
            // slot; readExternal reads the same order.
            objectOutput.writeByte(0);
            super.writeExternal(objectOutput);
            objectOutput.writeInt(this.count);
            int length = this.states.length;
            while (true) {
                int i = length - 1;
                if (length > 0) {
                    if (this.states[i] == 1) {
                        objectOutput.writeLong(this.keys[i]);
                        objectOutput.writeInt(this.values[i]);
                    }
                    length = i;
                } else {
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void readExternal(ObjectInput objectInput) {
        try {
            // The format byte is read and ignored.
            objectInput.readByte();
            super.readExternal(objectInput);
            int readInt = objectInput.readInt();
            // The table is sized for the stored count before any pair is inserted.
            allocate(readInt);
            while (true) {
                int i = readInt - 1;
                if (readInt > 0) {
                    long readLong = objectInput.readLong();
                    int readInt2 = objectInput.readInt();
                    int insertOrFind = insertOrFind(readLong);
                    boolean z = true;
                    // A negative result means the key was already present at slot -result-1; its
                    // value is overwritten and insert is skipped, so only newly added keys reach
                    // insert.
                    if (insertOrFind < 0) {
                        insertOrFind = (-insertOrFind) - 1;
                        int i2 = this.values[insertOrFind];
                        z = false;
                    }
                    this.values[insertOrFind] = readInt2;
                    if (z) {
                        insert(this.added);
                    }
                    readInt = i;
                } else {
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the stream without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
