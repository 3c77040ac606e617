/*
 * Keeps the tab board's box order as a byte array indexed by slot, starting as the identity order
 * (slot i shows box i). slotFor searches it from box to slot, and styleFor picks a tab's theme
 * style from the box number and the storage kind.
 */
package app.ui;

/**
 * The order of the storage boxes on the tab board: order[slot] is the box shown in that slot. The
 * server keeps it, and a changed order is sent back (ByteFlagsMessage).
 */
public final class BoxLayouts {
    public byte[] order;

    public BoxLayouts(final int boxes) {
        this.order = new byte[boxes];
        for (int i = 0; i < boxes; i++) {
            this.order[i] = (byte) i;
        }
    }

    /** The slot that shows the box, or -1 when the order lacks it. */
    public final int slotFor(final int box) {
        // Scans the slots in order, so a box listed twice reports its lowest slot.
        for (int slot = 0; slot < this.order.length; slot++) {
            if (this.order[slot] == box) {
                return slot;
            }
        }
        return -1;
    }

    /** The theme style of a box's tab; the button past the boxes (-1) has its own. */
    public final String styleFor(final ConstantsKeys kind, final byte box) {
        return box == -1 ? "pc-box-add" : kind == ConstantsKeys.ACCOUNT_PC ? "account-box-button" : "pc-box-button";
    }
}
