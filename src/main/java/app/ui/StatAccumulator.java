/*
 * Indexes the slots directly by the unsigned value of the byte. Each of the 256 possible values
 * therefore owns one fixed slot, with no collisions or probing. The insertIndex field remembers
 * the slot that the last indexOfKey call computed.
 */
package app.ui;

/**
 * Sums a chance per byte value, as the breeding tooltip totals the chances of equal values. One
 * slot per value. indexOfKey gives -(slot + 1) for a value already held and otherwise the free
 * slot, which insertAt(insertIndex) then takes for that value.
 */
public final class StatAccumulator {
    public final byte[] keys = new byte[256];
    public final float[] sums = new float[256];
    public final boolean[] used = new boolean[256];
    public float defaultValue;
    public int size;
    public int insertIndex;

    public int indexOfKey(byte key) {
        int slot = key & 0xFF;
        this.insertIndex = slot;
        // The key is written even when the slot is unused, so keys[slot] always equals the key
        // after this call.
        this.keys[slot] = key;
        // Example: key -1 maps to slot 255 and returns -256 once that slot is used, or 255 before.
        return this.used[slot] ? -slot - 1 : slot;
    }

    public void insertAt(int slot) {
        // size grows on every call, even for a slot that is already used, so it counts distinct
        // values only when each slot is taken once.
        this.used[slot] = true;
        this.size++;
    }

    /** The slot of a value held, or -1. */
    public int lookupIndex(byte key) {
        int slot = key & 0xFF;
        return this.used[slot] ? slot : -1;
    }
}
