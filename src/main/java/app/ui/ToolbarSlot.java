package app.ui;

/**
 * A shortcut slot of the HUD toolbar; an inventory drag highlights it or fades it through the
 * widget's state table and fader.
 */
public class ToolbarSlot extends Widget {
    /** The bag entry the slot is a shortcut to, and the entry's item type; 0 while empty. */
    public int itemId;
    public short typeId;

    /** Makes the slot a shortcut to the entry; with redraw the slot is laid out and drawn again. */
    public void assign(int itemId, short typeId, boolean redraw) {
        this.itemId = itemId;
        this.typeId = typeId;
        if (redraw) {
            this.invalidate();
        }
    }
}
