/*
 * Holds only the item list it belongs to; the reference is fixed at construction and can never be
 * replaced.
 */
package app.ui;

/**
 * Where an inventory item button dragged from a {@link InventoryItemList} reports its highlight and
 * its drop.
 */
public class DropTarget {
    public final InventoryItemList layout;

    public DropTarget(final InventoryItemList layout) {
        this.layout = layout;
    }
}
