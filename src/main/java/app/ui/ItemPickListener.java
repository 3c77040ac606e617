/*
 * Binds one bag item to an opened inventory task; run hands that item to the task's source through
 * setItem.
 */
package app.ui;

/**
 * The entry of a plot's seed menu for one bag item: picking it puts the item into that plot.
 */
public final class ItemPickListener implements Runnable {
    public final InventoryOpenTask task;
    public final ItemEntry2 item;

    public ItemPickListener(final InventoryOpenTask task, final ItemEntry2 item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public void run() {
        // Every run passes the same item again, so the entry can be picked more than once.
        this.task.source.setItem(this.item);
    }
}
