package app.ui;

/**
 * The strip beside the inventory on mobile that shows the chosen item's name and description;
 * empty while no item is chosen.
 */
public class InventoryItemInfoPanel extends Widget {
    public final InventoryTabbedFrame frame;
    public final Label nameLabel = new Label();
    public final Label descriptionLabel = new Label();
    public ItemEntry2 item;

    public InventoryItemInfoPanel(final InventoryTabbedFrame frame) {
        this.frame = frame;
        this.setName("item-info-ribbon");
        this.addChild(this.nameLabel);
        this.addChild(this.descriptionLabel);
    }

    public void setItem(final ItemEntry2 item) {
        this.item = item;
        final boolean shown = item != null && item.type != null;
        this.nameLabel.setText(shown ? item.type.getName() : "");
        this.descriptionLabel.setText(shown ? item.type.getDescription() : "");
    }
}
