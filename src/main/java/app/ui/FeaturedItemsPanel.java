/*
 * Holds the two featured shop items and a loaded flag; refresh rebuilds the panel's labels from
 * whichever items are set.
 */
package app.ui;

/**
 * The shop's featured items, which EntryListReader picks out of the shop's entry list: a primary
 * and a secondary item, each shown by its name and price once the list has loaded.
 */
public final class FeaturedItemsPanel extends WindowWidget {
    public boolean loaded;
    public Item primaryItem;
    public Item secondaryItem;

    public FeaturedItemsPanel() {
        this.setName("featured-items");
    }

    public final void refresh() {
        // The old labels are removed first, so repeated refreshes never stack duplicates.
        this.clearChildren();
        for (Item item : new Item[]{this.primaryItem, this.secondaryItem}) {
            // A missing item gives no label, so with both items null the panel ends empty.
            if (item != null) {
                this.addChild(new Label(item.getTypeName() + " " + item.getPrice()));
            }
        }
        // The panel is laid out again because its set of children changed.
        this.invalidate();
    }
}
