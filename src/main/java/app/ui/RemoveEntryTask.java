/*
 * Removes one item from its panel. It removes the item from the inventory by id and its part from
 * the backing store. Then it rebuilds the wardrobe screen's item view over that backing store and
 * resorts it, so the screen no longer shows the entry.
 */
package app.ui;

public final class RemoveEntryTask implements Runnable {

    public final Item item;

    public final ButtonTableModel table;

    public RemoveEntryTask(ButtonTableModel table2, Item item2) {
        this.table = table2;
        this.item = item2;
    }

    @Override
    public final void run() {
        UiPanel parent = this.table.parent;
        UiPanel owner = parent;
        Item entry = this.item;
        parent.inventory.remove((byte) -1, entry.itemId, (short) -1);
        parent.backing.remove(entry.part);
        WardrobeTableScreen screen = parent.wardrobe;
        BackingStore backing = owner.backing;
        screen.items = new MapValuesView(backing);
        screen.resortItems();
    }
}
