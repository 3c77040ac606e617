/*
 * A 32 by 32 shortcut slot that remembers a bag entry id and its item type. assign sets them, and
 * use, run by a matching click in handleInput, sends the item use through the game handle.
 */
package app.ui;

/**
 * A shortcut slot of the HUD toolbar; an inventory drag highlights it or fades it through the
 * widget's state table and fader.
 */
public class ToolbarSlot extends Widget {
    /** The bag entry the slot is a shortcut to, and the entry's item type; 0 while empty. */
    public int itemId;
    public short typeId;

    public ToolbarSlot() {
        this.setPreferredSize(32, 32);
    }

    /** Makes the slot a shortcut to the entry; with redraw the slot is laid out and drawn again. */
    public void assign(int itemId, short typeId, boolean redraw) {
        // No check is made on the values; passing itemId 0 turns the slot back into an empty one
        // that use ignores.
        this.itemId = itemId;
        this.typeId = typeId;
        if (redraw) {
            this.invalidate();
        }
    }

    /** Uses the entry the slot is a shortcut to, as the bag's use does; an empty slot does nothing. */
    public void use() {
        if (this.itemId != 0) {
            GameClient.gameHandle.useItemOnTarget(this.typeId, this.itemId, 0, (short) 1, (byte) -1);
        }
    }

    /** A click uses the slot, as its hotbar key does. */
    @Override
    public boolean handleInput(final KeyEvent event) {
        // Any other event returns false, so it can reach other handlers.
        if (event.type == 3 && event.button == 0) {
            this.use();
            return true;
        }
        return false;
    }
}
