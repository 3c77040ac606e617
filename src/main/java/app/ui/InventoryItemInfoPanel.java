/*
 * setItem fills both labels and also opens the item's menu 40 below the panel's position; the
 * opening flag keeps a nested call back into setItem from opening a second menu.
 */
package app.ui;

/**
 * The strip beside the inventory on mobile that shows the chosen item's name and description, and
 * opens the item's menu (the bag's buildContextMenu, which shows the item here in turn) when an
 * item is chosen; empty while no item is chosen.
 */
public class InventoryItemInfoPanel extends Widget {
    public final InventoryTabbedFrame frame;
    public final Label nameLabel = new Label();
    public final Label descriptionLabel = new Label();
    public ItemEntry2 item;
    /** Set while the item's menu is built, which shows the item here again. */
    public boolean opening;

    public InventoryItemInfoPanel(final InventoryTabbedFrame frame) {
        this.frame = frame;
        this.setName("item-info-ribbon");
        this.addChild(this.nameLabel);
        this.addChild(this.descriptionLabel);
    }

    public void setItem(final ItemEntry2 item) {
        this.item = item;
        // An item with a null type clears the labels but still opens its menu.
        final boolean shown = item != null && item.type != null;
        this.nameLabel.setText(shown ? item.type.getName() : "");
        this.descriptionLabel.setText(shown ? item.type.getDescription() : "");
        // If buildContextMenu shows the same item here again, that nested setItem only relabels,
        // because opening is set; opening is cleared afterwards. A null item opens nothing.
        if (item != null && !this.opening) {
            this.opening = true;
            MenuWidget.showAtPosition(this.frame.buildContextMenu(item), this, this.x, this.y + 40);
            this.opening = false;
        }
    }
}
