/*
 * Per-side state: a side code, a label, two flags, and two-entry arrays of counts, ready and done
 * flags, stats, and six slots per entry. The constructor fills both stats entries, so statsAt(0)
 * and statsAt(1) are never null.
 */
package app.ui;

public final class SideState {

    public final byte side;
    public final String label;
    public final boolean selectable;
    public final boolean primary;
    public final int[] counts = new int[2];
    public final SlotEntry[][] slots = new SlotEntry[2][6];
    public final boolean[] ready = new boolean[2];
    public final boolean[] done = new boolean[2];
    public final SideStats[] stats;
    public boolean dirty;

    public SideState(byte side, String label, boolean selectable, boolean primary) {
        SideStats[] created = new SideStats[2];
        this.stats = created;
        this.dirty = false;
        this.side = side;
        this.label = label;
        this.selectable = selectable;
        this.primary = primary;
        created[0] = new SideStats();
        created[1] = new SideStats();
    }

    public final byte getSide() {
        return this.side;
    }

    /**
     * Side 0 maps to 1, and any other code maps to 0. For example, 1 gives 0 and 2 also gives 0.
     */
    public final byte opposite() {
        return (byte)(this.side == 0?1:0);
    }

    public final String getLabel() {
        return this.label;
    }

    public final SideStats statsAt(int index) {
        return this.stats[index];
    }

    /**
     * Returns the stats stored under the opposite side's index, not under this side's own index.
     */
    public final SideStats currentStats() {
        return this.stats[this.opposite()];
    }

    public final boolean isPrimary() {
        return this.primary;
    }

    public final boolean isSelectable() {
        return this.selectable;
    }
}
