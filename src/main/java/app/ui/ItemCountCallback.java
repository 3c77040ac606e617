/*
 * A count callback holding the target slot and the dropped stack. Only onIndex acts.
 */
package app.ui;

/**
 * Takes the count chosen in the confirm dialog of a stack dropped on a seed slot: the slot then
 * holds that many of the stack's item, as it holds a single item dropped on it.
 */
public final class ItemCountCallback implements IndexRunnable {
    public final ItemSlot2 slot;
    public final ItemEntry2 entry;

    public ItemCountCallback(ItemSlot2 slot, ItemEntry2 entry) {
        this.slot = slot;
        this.entry = entry;
    }

    @Override
    public final void onIndex(int count) {
        // The count is narrowed to short, so a count above 32767 wraps to a negative value.
        this.slot.setItem(this.entry.def.kind, this.entry.def.priority, (short) count);
        // Records which definition now fills the slot.
        this.slot.selectedIndex = this.entry.def.id;
    }

    @Override
    public final void run() {
    }
}
