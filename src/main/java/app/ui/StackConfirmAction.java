/*
 * Applies a count picked in a dialog to one slot. onIndex fills the slot with the entry's kind and
 * priority at that count, then stores the entry's id in the slot's pendingCount; run does nothing.
 */
package app.ui;

/**
 * Takes the count chosen in the confirm dialog of a stack dropped on a box screen's slot: the slot
 * then holds that many of the stack's item and records the entry's id, as for a single item.
 */
public final class StackConfirmAction implements IndexRunnable {
    public final ItemSlotView slot;
    public final ItemEntry2 entry;

    public StackConfirmAction(ItemSlotView slot, ItemEntry2 entry) {
        this.slot = slot;
        this.entry = entry;
    }

    @Override
    public final void onIndex(int count) {
        // The count is narrowed to a short, so a count above 32767 wraps to a negative value.
        this.slot.setItem(this.entry.def.kind, this.entry.def.priority, (short) count);
        this.slot.pendingCount = this.entry.def.id;
    }

    @Override
    public final void run() {
    }
}
