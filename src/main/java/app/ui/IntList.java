/*
 * Growable list of primitive ints whose used prefix of the backing array is given by size.
 * Appending doubles capacity when full; equality, hashing and text form look only at the first
 * size entries, while externalization writes the whole backing array with size and version, so a
 * read restores capacity as well as contents.
 */
package app.ui;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class IntList implements FlagList, IntCollection, Externalizable {
    public static final long serialVersionUID = 1L;
    public int[] data;
    public int size;
    public int version;

    public IntList() {
        this(0);
    }

    /**
     * A capacity of 0 is allowed; the first add then grows the array to one slot.
     */
    public IntList(int capacity) {
        this.data = new int[capacity];
        this.size = 0;
        this.version = 0;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final boolean add(int value) {
        int required;
        // Grows to twice the current length or to the required size, whichever is larger; a full
        // array of length 4 grows to 8.
        if((required = this.size + 1) > this.data.length) {
            int[] grown = new int[Math.max(this.data.length << 1, required)];
            System.arraycopy(this.data, 0, grown, 0, this.data.length);
            this.data = grown;
        }

        int[] array = this.data;
        int index = this.size++;
        array[index] = value;
        return true;
    }

    /**
     * Copies exactly size entries into a new array, so spare capacity is not exposed; an empty
     * list gives a zero-length array.
     */
    public final int[] toArray() {
        int length = this.size;
        byte offset = 0;
        int[] result = new int[length];
        if(length != 0) {
            if(length <= 0) {
                throw new ArrayIndexOutOfBoundsException(offset);
            }

            System.arraycopy(this.data, offset, result, 0, length);
        }

        return result;
    }

    /**
     * Reads the backing array directly, so only its length, not size, bounds the index.
     */
    public final int get(int index) {
        return this.data[index];
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        } else {
            if(other instanceof IntList) {
                IntList list;
                // Compares from the last used index down to 0; lists with equal size and contents
                // are equal whatever their capacity.
                if((list = (IntList)other).size == this.size) {
                    int index = this.size;
                    do {
                        if(index-- <= 0) {
                            return true;
                        }
                    } while(this.data[index] == list.data[index]);

                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Sum of the used elements, wrapping on overflow, so equal lists hash alike; {1, 2, 3}
        // hashes to 6.
        int hash = 0;
        int index = this.size;

        while(index-- > 0) {
            hash += this.data[index];
        }

        return hash;
    }

    @Override
    public final String toString() {
        // Produces text such as {1, 2, 3}; an empty list gives {}.
        StringBuilder builder;
        (builder = new StringBuilder()).append("{");

        int index;
        for(index = 0; index < this.size - 1; ++index) {
            builder.append(this.data[index]);
            builder.append(", ");
        }

        if(this.size > 0) {
            builder.append(this.data[this.size - 1]);
        }

        builder.append("}");
        return builder.toString();
    }

    public final void writeExternal(ObjectOutput output) {
        try {
            // Layout: a zero byte, size, version, array length, then every array slot including
            // unused capacity.
            output.writeByte(0);
            output.writeInt(this.size);
            output.writeInt(this.version);
            output.writeInt(this.data.length);

            for(int index = 0; index < this.data.length; ++index) {
                output.writeInt(this.data[index]);
            }

        } catch (Throwable thrown) {
            // Failures from the stream propagate unchanged even though the method declares no
            // checked exception.
            throw sneakyThrow(thrown);
        }
    }

    public final void readExternal(ObjectInput input) {
        try {
            // Reads in the order writeExternal writes; the leading byte is discarded.
            input.readByte();
            this.size = input.readInt();
            this.version = input.readInt();
            this.data = new int[input.readInt()];

            for(int index = 0; index < this.data.length; ++index) {
                this.data[index] = input.readInt();
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
