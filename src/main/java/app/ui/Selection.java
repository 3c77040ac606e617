/*
 * A set of byte values kept by linear probing. slotOf starts at the value's unsigned byte modulo
 * the table length and steps forward until it finds the value or a free slot. add doubles the
 * table before it would pass half full, so a free slot always exists and probing ends. removeAt
 * re-adds the run after a freed slot so later lookups don't stop early at the gap.
 */
package app.ui;

/**
 * A set of bytes in an open-addressed table: values sit in slots, and flags[i] == 1 marks an
 * occupied slot. indexOf finds a value's slot and removeAt empties a slot.
 */
public final class Selection {
    public int count;
    public byte[] values;
    public byte[] flags;

    /** Room for the expected number of values, the table kept at most half full. */
    public Selection(int expected) {
        // Never fewer than 2 slots; for example, expected 5 gives 10 slots.
        int capacity = Math.max(2, expected * 2);
        this.values = new byte[capacity];
        this.flags = new byte[capacity];
        // length mirrors values.length, and add and setLength keep it in step.
        this.length = capacity;
    }

    /** Adds each value that the set doesn't hold yet. */
    public void load(byte[] data) {
        for (byte value : data) {
            this.add(value);
        }
    }

    /** The slot the value went to, or -1 when the set held it already. */
    public int add(byte value) {
        if (this.contains(value)) {
            return -1;
        }
        // For example, with 10 slots and 5 values, adding a sixth makes (5+1)*2 = 12 > 10, so the
        // table doubles to 20 and every old value is re-added.
        if ((this.count + 1) * 2 > this.values.length) {
            byte[] oldValues = this.values, oldFlags = this.flags;
            this.values = new byte[oldValues.length * 2];
            this.flags = new byte[oldValues.length * 2];
            // count restarts at 0 because each re-add below counts its value again.
            this.count = 0;
            for (int i = 0; i < oldValues.length; i++) {
                if (oldFlags[i] == 1) {
                    this.add(oldValues[i]);
                }
            }
        }
        int i = this.slotOf(value);
        this.values[i] = value;
        this.flags[i] = 1;
        this.count++;
        this.length = this.values.length;
        return i;
    }

    public boolean contains(byte value) {
        return this.indexOf(value) >= 0;
    }

    /** The slot that holds the value, or -1. */
    public int indexOf(byte value) {
        int i = this.slotOf(value);
        return this.flags[i] == 1 ? i : -1;
    }

    /** Empties the slot and moves the values after it that probed past it back into reach. */
    public void removeAt(int slot) {
        this.flags[slot] = 0;
        this.count--;
        int length = this.values.length;
        // Each value of the run is taken out and re-added, possibly into the same slot. The loop
        // ends at the first free slot after the removed one.
        for (int i = (slot + 1) % length; this.flags[i] == 1; i = (i + 1) % length) {
            byte value = this.values[i];
            this.flags[i] = 0;
            this.count--;
            this.add(value);
        }
    }

    /** The value's slot, or the empty slot where it would go. */
    private int slotOf(byte value) {
        int length = this.values.length;
        // Masking with 0xFF maps negative bytes to 128..255, so -1 starts probing at 255 modulo
        // the length.
        int i = (value & 0xFF) % length;
        while (this.flags[i] == 1 && this.values[i] != value) {
            i = (i + 1) % length;
        }
        return i;
    }

    /** The number of slots of the table. */
    public int length;

    /** Makes the table at least length slots, keeping the values. */
    public void setLength(int length) {
        // The table never shrinks: a length no larger than the current table is ignored.
        if (length <= this.values.length) {
            return;
        }
        byte[] oldValues = this.values, oldFlags = this.flags;
        this.values = new byte[length];
        this.flags = new byte[length];
        this.length = length;
        this.count = 0;
        for (int i = 0; i < oldValues.length; i++) {
            if (oldFlags[i] == 1) {
                this.add(oldValues[i]);
            }
        }
    }
}
