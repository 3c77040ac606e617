/*
 * Keeps the slot's contents as kind, item id and quantity, and every change goes through setItem
 * so that updateLabels refreshes the quantity text. setActivateAction stores the action and also
 * makes it the click handler. The highlighted flag is mirrored into the state table under
 * STATE_HIGHLIGHTED, where the theme can style it. Once a theme arrives, updateSize runs so
 * subclasses can size the slot.
 */
package app.ui;

/**
 * An item slot: one (kind, item id, quantity) triple shown as a button, which items are dropped
 * on or picked into. A selectable slot is a drop target: a drag over it highlights it.
 */
public abstract class BasePanel extends Button {
    public static final PathOptions STATE_HIGHLIGHTED = PathOptions.of("highlighted");

    public short id;
    public byte kind;
    public short itemId;
    public short quantity;
    public boolean selectable;
    public boolean highlighted;
    public int paddingX;
    public int paddingY;
    public int offsetX;
    public int offsetY;
    public int iconFrame;
    public float iconScale = 1.0F;
    /** The action that the A key runs while the slot has focus; a click runs it too. */
    public Runnable activateAction;

    public BasePanel(short id, int kind, short quantity, short itemId, boolean selectable) {
        this.id = id;
        // kind is narrowed to a byte, so values above 127 wrap around to negative ones.
        this.kind = (byte) kind;
        this.quantity = quantity;
        this.itemId = itemId;
        this.selectable = selectable;
        // The label is set here, so a new slot shows its quantity from the start.
        this.updateLabels();
    }

    public final void setActivateAction(Runnable action) {
        this.activateAction = action;
        this.setOnClick(action);
    }

    /** Puts the triple in the slot; an item id of 0 empties it. */
    public void setItem(byte kind, short itemId, short quantity) {
        this.kind = kind;
        this.itemId = itemId;
        this.quantity = quantity;
        this.updateLabels();
    }

    /** Takes a dropped or picked entry, with its whole stack; null empties the slot. */
    public void setItem(ItemEntry2 entry) {
        if (entry == null) {
            this.setItem((byte) 0, (short) 0, (short) 0);
        } else {
            // The def's priority becomes the item id and its delay becomes the quantity.
            this.setItem(entry.def.kind, entry.def.priority, entry.def.delay);
        }
    }

    /** Shows the quantity when more than one item fills the slot. */
    public void updateLabels() {
        // An item id of 0 or less, or a quantity of 1 or less, shows no text. Item 5 with quantity
        // 3 shows "3".
        this.setText(this.itemId > 0 && this.quantity > 1 ? String.valueOf(this.quantity) : "");
    }

    /** Marks the slot as the target under a dragged item; the second flag is not used here. */
    public void setHighlighted(boolean highlighted, boolean dragging) {
        this.highlighted = highlighted;
        this.stateTable.setFlag(STATE_HIGHLIGHTED, highlighted);
    }

    /** The large layout of sandbox and mobile: the icon at twice its size. */
    public void applyLargeLayout() {
        this.iconScale = 2.0F;
    }

    @Override
    public void sendMessage(ThemeInfo theme) {
        super.sendMessage(theme);
        // updateSize runs after the base has applied the theme, so any sizes it reads from the
        // theme are current.
        this.updateSize();
    }

    /** Fixes the slot's size once its theme is applied. */
    public void updateSize() {
    }
}
