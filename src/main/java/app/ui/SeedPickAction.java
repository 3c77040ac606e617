/*
 * A Runnable that pairs a dialog with a bag item. run hands the item to the dialog's seedSlot
 * setItem and does nothing else.
 */
package app.ui;

/**
 * The entry of the seed menu for one bag item: picking it puts the item into the dialog's seed
 * slot.
 */
public final class SeedPickAction implements Runnable {
    public final SeedPlantDialog2 dialog;
    public final ItemEntry2 item;

    public SeedPickAction(final SeedPlantDialog2 dialog, final ItemEntry2 item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void run() {
        this.dialog.seedSlot.setItem(this.item);
    }
}
