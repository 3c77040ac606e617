/*
 * Adds a parallel short array of values to an int-keyed open-addressing table: a slot index into
 * keys and states also indexes values. allocate, rehash and clear keep that array in step with the
 * inherited ones.
 */
package app.ui;

import java.util.Arrays;

/**
 * The sound that each timed effect of a scene last started (SlotUpdateListener): an open-addressed
 * map from the effect's id to the sound's id.
 */
public final class EffectSlotMap extends IntKeyOpenHashMap {
    public transient short[] values;
    /** What a missing effect reads as. */
    public short defaultValue = -1;

    @Override
    public final int allocate(final int n) {
        // The values array is sized to the capacity the base class picked, not to n, so every key
        // slot has a value slot.
        final int capacity = super.allocate(n);
        this.values = new short[capacity];
        return capacity;
    }

    @Override
    public final void rehash(final int n) {
        final int[] keys = this.keys;
        final short[] values = this.values;
        final byte[] states = this.states;
        this.keys = new int[n];
        this.values = new short[n];
        this.states = new byte[n];
        // Walking from the last slot down is harmless, because each live key lands wherever
        // insertKey places it in the new table.
        for (int i = keys.length; i-- > 0; ) {
            if (states[i] == 1) {
                this.values[this.insertKey(keys[i])] = values[i];
            }
        }
    }

    public final boolean containsKey(final int key) {
        return this.findKey(key) >= 0;
    }

    /** The slot of the key, or -1. */
    public final int indexOf(final int key) {
        return this.findKey(key);
    }

    /**
     * insertKey reports a key that is already present as -slot-1, so a result of -3 overwrites
     * index 2; a non-negative result is a fresh slot.
     */
    public final void put(final int key, final short value) {
        int slot = this.insertKey(key);
        if (slot < 0) {
            this.values[-slot - 1] = value;
            return;
        }
        this.values[slot] = value;
        // Only fresh keys reach insert, so overwriting an existing key leaves the base class's
        // bookkeeping as it was.
        this.insert(this.lastInsertFresh);
    }

    @Override
    public final void clear() {
        super.clear();
        // States are zeroed after the base clear, so no slot reads as live afterwards.
        Arrays.fill(this.states, (byte) 0);
    }
}
