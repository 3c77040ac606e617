/*
 * Builds one layout child per cell at construction, starting a new row through getLayoutResult
 * every 11 cells, and keeps the children in slots. selectSlot moves the focus within that array,
 * and lookAt sets the container's scroll offset.
 */
package app.ui;

/**
 * The board of storage box tabs: 11 cells a row, one PcBoxButton in each, the boxes in the order
 * that store keeps and the button past the boxes in the last cell. The board scrolls so that the
 * cell looked at is in view.
 */
public class PcBoxBoard extends FlexContainer {
    public static final int COLUMNS = 11;

    public final BoxLayouts store;
    public final CornerStyleBuilder[] slots;
    /** The cell whose button has the focus. */
    public int selectedIndex;
    /** The width and height of a cell. */
    public int cellSize = 45;

    public PcBoxBoard(final BoxLayouts store, final int cells) {
        this.store = store;
        this.slots = new CornerStyleBuilder[cells];
        for (int i = 0; i < cells; i++) {
            // Row breaks come before cells 11, 22 and so on, never before the first cell.
            if (i > 0 && i % COLUMNS == 0) {
                this.getLayoutResult();
            }
            this.slots[i] = this.layoutChild(null);
        }
    }

    public final CornerStyleBuilder[] getSlots() {
        return this.slots;
    }

    /** Moves the focus to the button in the cell; a cell off the board is ignored. */
    public final void selectSlot(final int slot) {
        // Cells without a target widget are skipped, so selectSlot never sets selectedIndex to an
        // empty cell.
        if (slot < 0 || slot >= this.slots.length || this.slots[slot].target == null) {
            return;
        }
        this.selectedIndex = slot;
        EventBus.focus((Widget) this.slots[slot].target);
    }

    /** Scrolls the board by whole rows so that the point's row sits in its middle. */
    public final void lookAt(final int x, final int y) {
        // Only y counts; for example, y 200, height 100 and cell 45 give max(0, 150) / 45 = 3
        // rows, an offset of 135.
        this.offset = Math.max(0, y - this.getHeight() / 2) / this.cellSize * this.cellSize;
        this.invalidate();
    }
}
