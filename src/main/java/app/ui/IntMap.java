/*
 * Keeps values in an array parallel to the keys and states arrays of IntKeyOpenHashMap. Every
 * override that allocates, rebuilds or clears the slots does the same to values, so the value in
 * slot i belongs to the key in slot i. Lookups go through findKey and insertions through
 * insertKey. A key mapped to null and a missing key both give null from get; containsKey tells the
 * two apart.
 */
package app.ui;

import java.util.Arrays;

/**
 * Open-addressed int to Object map. State 1 marks an occupied slot; a missing key gives null.
 */
public final class IntMap extends IntKeyOpenHashMap {
    public static final long serialVersionUID = 1L;
    public transient Object[] values;

    public IntMap() {
    }

    @Override
    public final int allocate(final int n) {
        final int allocate = super.allocate(n);
        // Sized to the slot count that super returned, so values matches keys.
        this.values = new Object[allocate];
        return allocate;
    }

    @Override
    public final void rehash(final int n) {
        final int length = this.keys.length;
        final int[] keys = this.keys;
        final Object[] values = this.values;
        final byte[] states = this.states;
        this.keys = new int[n];
        this.values = new Object[n];
        this.states = new byte[n];
        // The old keys are distinct, so each reinsertion takes a fresh slot, and each value
        // follows its key to the new slot.
        for (int i = length; i-- > 0; ) {
            if (states[i] == 1) {
                final int insertKey = this.insertKey(keys[i]);
                this.values[insertKey] = values[i];
            }
        }
    }

    public final Object get(final int n) {
        final int findKey = this.findKey(n);
        return (findKey < 0) ? null : this.values[findKey];
    }

    @Override
    public final void clear() {
        super.clear();
        // After super.clear, resets the keys to defaultValue and drops every value reference.
        Arrays.fill(this.keys, 0, this.keys.length, this.defaultValue);
        Arrays.fill(this.values, 0, this.values.length, null);
        Arrays.fill(this.states, 0, this.states.length, (byte) 0);
    }

    @Override
    public final void markDeleted(final int n) {
        // Drops the value reference before the slot is marked deleted.
        this.values[n] = null;
        super.markDeleted(n);
    }

    /**
     * Returns the value that the key held, or null for a missing key.
     */
    public final Object remove(final int n) {
        final int findKey = this.findKey(n);
        if (findKey < 0) {
            return null;
        }
        final Object previous = this.values[findKey];
        this.markDeleted(findKey);
        return previous;
    }

    public final boolean containsKey(final int n) {
        return this.findKey(n) >= 0;
    }

    /**
     * Returns the value that the key held before, or null for a new key.
     */
    public final Object put(final int n, final Object value) {
        // For example, put(7, a) on an empty map stores a and returns null; put(7, b) then finds
        // 7, replaces a with b and returns a without calling insert.
        final int insertKey = this.insertKey(n);
        Object previous = null;
        int slot = insertKey;
        if (insertKey < 0) {
            // A negative result means the key is present at slot -insertKey - 1.
            slot = -insertKey - 1;
            previous = this.values[slot];
        }
        this.values[slot] = value;
        if (insertKey >= 0) {
            this.insert(this.lastInsertFresh);
        }
        return previous;
    }
}
