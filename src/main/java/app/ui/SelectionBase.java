/*
 * Keeps parallel arrays of keys and their values for one side. indexOf scans ids linearly and
 * returns the first match, so with a duplicate key the earlier entry wins. Both accessors rest on
 * that scan.
 */
package app.ui;

/**
 * An instruction over one side's creatures that picks them by key: ids lists the keys, and values
 * holds, at the same index, the value a key carries.
 */
public abstract class SelectionBase extends FlaggedEntity implements ActionSender2 {
    public final byte side;
    public final int[] ids;
    public final short[] values;

    public SelectionBase(byte side, int[] ids, short[] values) {
        this.side = side;
        this.ids = ids;
        this.values = values;
    }

    private int indexOf(int key) {
        for (int i = 0; i < this.ids.length; i++) {
            if (this.ids[i] == key) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Prefer this over slotFor when a listed key may itself carry -1, since slotFor reads such a
     * key the same as an unlisted one.
     */
    public final boolean isValidSlot(int key) {
        return this.indexOf(key) >= 0;
    }

    /**
     * The value the key carries, or -1 for a key the instruction does not list.
     */
    public final short slotFor(int key) {
        int index = this.indexOf(key);
        // values is indexed with the position found in ids, so it must be at least as long as ids.
        return index < 0 ? -1 : this.values[index];
    }
}
