/*
 * Open-addressed hash set of long keys, built on ByteHashTable's byte state array plus a parallel
 * keys array sized in allocate(). indexOf and insert both start at the hash modulo the table
 * length. They then step backward by a hash-derived stride, wrapping around. Removed slots hold
 * defaultKey; lookup skips them and insert reuses them.
 */
package app.ui;

import java.util.Arrays;

public abstract class LongHashSet extends ByteHashTable {
    public static final long serialVersionUID = 1L;
    public transient long[] keys;
    public long defaultKey;
    public boolean added;

    public LongHashSet() {
        // Arrays.fill needs keys to be allocated already when this runs.
        long initialKey = Constants.DEFAULT_KEY;
        this.defaultKey = initialKey;
        if (initialKey != 0) {
            Arrays.fill(this.keys, initialKey);
        }
    }

    @Override
    public int allocate(int capacity) {
        int size = super.allocate(capacity);
        // Keys takes the same length as the state table, so one index addresses both.
        this.keys = new long[size];
        return size;
    }

    @Override
    public void markDeleted(int index) {
        this.keys[index] = this.defaultKey;
        super.markDeleted(index);
    }

    // Slot states: 0 = free, 1 = used, 2 = removed; collisions are resolved by double hashing.
    public final int indexOf(long key) {
        byte[] states = this.states;
        long[] keys = this.keys;
        int length = states.length;
        // Masking the sign bit keeps the hash non-negative, so the modulo gives a valid index.
        int hash = HashUtil.hash(key) & 2147483647;
        int index = hash % length;
        int state = states[index];
        if (state == 0) {
            return -1;
        }

        if (state == 1 && keys[index] == key) {
            return index;
        }

        int capacity = this.keys.length;
        int step = IndexMath.wrapIndex(capacity, 2, hash, 1);
        int probe = index;

        while (true) {
            // Example with capacity 11, home index 4 and step 3: the probes visit 1, then 9 (1 - 3
            // + 11), then 6, 3 and onward.
            probe -= step;
            if (probe < 0) {
                probe += capacity;
            }

            byte probeState = this.states[probe];
            if (probeState == 0) {
                return -1;
            }

            // A removed slot is skipped even if it still holds the same key value.
            if (key == this.keys[probe] && probeState != 2) {
                return probe;
            }

            if (probe == index) {
                return -1;
            }
        }
    }

    /**
     * Returns the slot of a newly placed key. If the key is already present, it returns minus that
     * slot minus one, so a hit at slot 5 returns -6.
     */
    public final int insert(long key) {
        int hash = HashUtil.hash(key) & 2147483647;
        byte[] states = this.states;
        int index = hash % states.length;
        byte state = states[index];
        // added is cleared first and set only when the key lands in a free slot.
        this.added = false;
        if (state == 0) {
            this.added = true;
            this.insertAt(index, key);
            return index;
        } else if (state == 1 && this.keys[index] == key) {
            return -index - 1;
        } else {
            int capacity = this.keys.length;
            int step = IndexMath.wrapIndex(capacity, 2, hash, 1);
            int firstRemoved = -1;
            int probe = index;

            probing:
            while (true) {
                while (true) {
                    // Remembers the first removed slot met on the way, the home slot included, for
                    // reuse.
                    if (state == 2 && firstRemoved == -1) {
                        firstRemoved = probe;
                    }

                    probe -= step;
                    if (probe < 0) {
                        probe += capacity;
                    }

                    state = this.states[probe];
                    if (state != 0) {
                        if (state == 1 && this.keys[probe] == key) {
                            return -probe - 1;
                        }

                        if (probe != index) {
                            continue;
                        }

                        // Wrapping back to the home slot without seeing a removed slot means every
                        // slot is used, so the insert fails.
                        if (firstRemoved == -1) {
                            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
                        }
                        break probing;
                    }

                    if (firstRemoved == -1) {
                        this.added = true;
                        this.insertAt(probe, key);
                        return probe;
                    }
                    break probing;
                }
            }

            // The key goes into the first removed slot once the probe reached a free slot or
            // wrapped around after passing one.
            this.insertAt(firstRemoved, key);
            return firstRemoved;
        }
    }

    public final void insertAt(int index, long key) {
        this.keys[index] = key;
        this.states[index] = 1;
    }
}
