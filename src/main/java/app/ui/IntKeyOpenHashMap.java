package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Base class for primitive {@code int}-keyed hash tables using open addressing.
 */
public abstract class IntKeyOpenHashMap extends ByteHashTable {

    // --------------------------------------------------------------------------------

    /**
     * Default constructor.
     *
     * @see ByteHashTable#ByteHashTable()
     */
    public IntKeyOpenHashMap() {
        super();
    }

    /**
     * Constructor with an initial capacity.
     *
     * @param initialCapacity Initial size
     *
     * @see ByteHashTable#ByteHashTable(int)
     */
    public IntKeyOpenHashMap(final int initialCapacity) {
        super(initialCapacity);
    }

    // --------------------------------------------------------------------------------

    /** Value written to the key of a deleted slot. */
    public int defaultValue = 0;

    /** Serialized size value. */
    public int size = 0;

    /** Whether the last {@link #insertKey} placed the key into an empty slot. */
    public boolean lastInsertFresh;

    // --------------------------------------------------------------------------------

    /**
     * Keys of the slots in this table.
     */
    public transient int keys[];

    @Override
    public int allocate(final int count) {
        final int capacity;

        // The keys array takes the capacity returned by the base allocation, not the requested
        // count.
        keys = new int[capacity = super.allocate(count)];

        return capacity;
    }

    @Override
    public void markDeleted(final int index) {
        // The key is overwritten before the base marks the slot deleted. Lookups reject deleted
        // slots by their state, so the stored key value does not matter.
        keys[index] = defaultValue;
        super.markDeleted(index);
    }

    /**
     * Searches the table for the given key.
     *
     * @param key Key to look for
     *
     * @return The slot holding the key or {@code -1} if the key is absent.
     */
    public final int findKey(final int key) {
        final byte[] states;
        final int[] keys;
        final int hash, length;

        int state, index, location, jump;

        // ------------------------------------------------------------

        states = this.states;
        keys = this.keys;
        // Masking the sign bit keeps the hash non-negative, so the modulo is always a valid index.
        // For example, key -1 hashes to 0x7FFFFFFF.
        length = states.length;

        // Find probing index from key
        state = states[index = (hash = key & 0x7FFFFFFF) % length];

        // Simple cases: empty slot or direct hit
        if (state == 0) {
            // An empty home slot ends the search, because no key was ever probed past it.
            return -1;
        } else if (state == 1 && keys[index] == key) {
            return index;
        }

        // Probing walks backwards by a hash-derived step and wraps at the start of the array.
        jump = keys.length;
        jump = IndexMath.wrapIndex(jump, 2, hash, 1);
        // Look at following colliding slots
        location = index;
        // The walk stops at an empty slot or when it comes back to the home slot.
        do {
            location -= jump;
            if (location < 0) {
                location += (keys.length);
            }

            state = states[location];
            if (state == 0) {
                break;
            } else if (key == keys[location] && state != 2) {
                return location;
            }
        } while (location != index);

        return -1;
    }

    /**
     * Searches a slot for the key and puts the key into it.<br>
     * If the key is already present, its occupied slot will be returned with a minus sign correction.
     *
     * @param key Key to insert
     *
     * @return The non-negative index of the slot the key was put into or the negative index of a slot where the same
     * key already exists.
     *
     * @see #lastInsertFresh
     */
    public final int insertKey(final int key) {
        final byte[] states;
        final int hash, length;
        int state, index, location, jump, erased;

        // ------------------------------------------------------------

        hash = key & 0x7FFFFFFF;

        states = this.states;
        state = states[index = hash % states.length];
        // The flag is cleared first so that every return path leaves the value for this call.
        this.lastInsertFresh = false;
        if (state == 0) {
            this.lastInsertFresh = true;
            occupy(index, key);
            return index;
        } else if (state == 1 && (keys[index] == key)) {
            // An existing key is reported as -index - 1 so that slot 0 stays distinguishable; slot
            // 3 gives -4.
            return -index - 1;
        }

        // -------------------------------------
        length = keys.length;
        erased = -1;

        jump = IndexMath.wrapIndex(keys.length, 2, hash, 1);
        location = index;
        while (true) {
            // The first deleted slot seen, including the home slot, is kept for reuse if the key
            // turns out to be absent.
            if (state == 2 && erased == -1) {
                erased = location;
            }

            location -= jump;
            if (location < 0) {
                location += length;
            }

            state = states[location];

            if (state == 0) {
                // An empty slot proves the key is absent. A remembered deleted slot is then
                // preferred over the empty one.
                if (erased != -1) {
                    break;
                }

                this.lastInsertFresh = true;
                occupy(location, key);
                return location;
            } else if ((state == 1) && (key == keys[location])) {
                return -location - 1;
            } else if (location != index) {
                continue;
            } else if (erased != -1) {
                // After a full cycle with no empty slot, a remembered deleted slot is reused;
                // otherwise the table is full.
                break;
            }
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        }
        // Reusing a deleted slot leaves lastInsertFresh false.
        occupy(erased, key);
        return erased;
    }

    /**
     * Puts the given key in the slot.<br>
     * Also sets the state.
     *
     * @param index The location of the position to place the key in
     * @param key The key to place
     */
    public final void occupy(final int index, final int key) {
        keys[index] = key;
        states[index] = 1;
    }

    // --------------------------------------------------------------------------------

    public void writeExternal(final ObjectOutput output) {
        try {
            output.writeByte(0);
            output.writeByte(0);
            output.writeFloat(this.loadFactor);
            output.writeFloat(this.growthFactor);
            output.writeInt(this.defaultValue);
            output.writeInt(this.size);
        } catch (final Throwable t) {
            // Checked IO exceptions escape unwrapped through rethrow.
            throw rethrow(t);
        }
    }

    @Override
    public void readExternal(final ObjectInput input) {
        try {
            input.readByte();
            super.readExternal(input);
            this.defaultValue = input.readInt();
            this.size = input.readInt();
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /** Rethrows the given throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is unchecked, so any throwable is thrown unchanged while the signature declares
        // nothing.
        throw (T) thrown;
    }

    // --------------------------------------------------------------------------------

    /** ID for serialization. */
    public static final long serialVersionUID = 1L;
}
