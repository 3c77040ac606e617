/*
 * Shows item details for an inventory slot: on sandbox or mobile it fills the info panel, and
 * elsewhere it opens a context menu beside the clicked button.
 */
package app.ui;

public final class ShowPopupTask implements Runnable {

    public final InventoryItemInfoPanel slot;
    public final ItemEntry2 entry;
    public final InventoryTabbedFrame menu;
    public final ItemSlotButton parent;

    public ShowPopupTask(ItemSlotButton parent, InventoryItemInfoPanel slot,
                  ItemEntry2 entry, InventoryTabbedFrame menu) {
        this.parent = parent;
        this.slot = slot;
        this.entry = entry;
        this.menu = menu;
    }

    @Override
    public final void run() {
        if (GameClient.isSandboxOrMobile()) {
            slot.setItem(entry);
        } else {
            final OutlinedWidget popup = menu.buildContextMenu(entry);

            // The menu opens 25 units right and 25 units down from the button's stored position; a
            // button at (100, 40) shows it at (125, 65).
            MenuWidget.showAtPosition(popup, parent,
                    parent.x + 25,
                    parent.y + 25);
        }
    }
}
