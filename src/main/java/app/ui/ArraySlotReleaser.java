/*
 * Clears one entry of a SlotGrid.Row's slots array once an animation finishes, while a cancelled
 * animation leaves the entry in place.
 */
package app.ui;

public final class ArraySlotReleaser implements AnimationListener {
    public final SlotGrid.Row pool;
    public final int slot;

    public ArraySlotReleaser(SlotGrid.Row pool, int slot) {
        this.pool = pool;
        this.slot = slot;
    }

    @Override
    public final void onFinish() {
        this.pool.slots[this.slot] = null;
    }

    @Override
    public final void onCancel() {
    }
}
