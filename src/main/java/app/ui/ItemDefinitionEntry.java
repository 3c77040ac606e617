/*
 * Wraps an item as a search result, using its id, name and icon.
 */
package app.ui;

/** An item as the search panel lists it, with its own icon. */
public final class ItemDefinitionEntry extends SearchEntry {
    public ItemDefinitionEntry(Item2 item) {
        // The icon is looked up by the item's sort key, then its itemId, from the plain map rather
        // than the note map.
        super(item.itemId, item.getName(), ItemIconRegistry.getInstance().findItemByRef(item, false), "Item");
    }
}
