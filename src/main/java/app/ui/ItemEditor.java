/*
 * Passes the item's equipment to AvatarEditor, which does all the work.
 */
package app.ui;

/**
 * The preview of an item's equipment on the player's avatar, with its pose selector and colour
 * buttons; ItemWidget shows it beside an item that has equipment. The slot, the two flags and the
 * text that ItemWidget passes change nothing in this preview.
 */
public final class ItemEditor extends AvatarEditor {
    public ItemEditor(Item2 item, byte slot, boolean editable, boolean confirm, String text) {
        // Only the equipment's part and itemId are passed on. The item is expected to have
        // equipment, since both values are read from getEquipment().
        super(item.getEquipment().part, item.getEquipment().itemId);
    }
}
