/*
 * Stores the row's item as its slot's piece in the owning panel, replacing any earlier piece
 * there, then makes that slot the selected one for the colour choice.
 */
package app.ui;

/**
 * The dye wheel button of a wardrobe row: makes the row's piece the one of its slot and selects
 * that slot, which the colour choice (CacheUpdateTask) then dyes.
 */
public final class RecordEntryTask implements Runnable {

    public final ButtonTableModel model;
    public final Item item;

    public RecordEntryTask(ButtonTableModel model, Item item) {
        this.model = model;
        this.item = item;
    }

    @Override
    public final void run() {
        UiPanel panel = this.model.parent;
        panel.itemMap.put(this.item.part, this.item);
        panel.slotKey = this.item.part;
    }
}
