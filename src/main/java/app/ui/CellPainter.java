/*
 * Draws a player slot's profile widget into a grid cell, placing it by the renderer's column and
 * row bounds.
 */
package app.ui;

public final class CellPainter implements ItemSetter {
    public final GridRenderer renderer;

    public CellPainter(GridRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void setItem(int row, int col, SizedEntity item) {
        GridRenderer r = renderer;
        // The item must be a PlayerSlot, otherwise the cast throws ClassCastException.
        PlayerSlot c = (PlayerSlot) item;

        Widget cell = (Widget) r.getCell(row, col, null);

        Widget child = c.profile;
        if (child != null) {
            // The profile is moved under the context root only when it has a different parent, so
            // repeated draws don't reattach it.
            if (child.parent != r.context) r.context.attach(child, r.context.getRoot());
            if (col < 0 || col >= r.columnCount) throw new IndexOutOfBoundsException("column");
            int x = r.columnWidths.getOffset(col);
            int w = r.columnRight(col) - x;
            int y = r.rowTop(row);
            int h = r.rowBottom(row) - y;
            // The vertical position subtracts the scroll: originY 500, scrollY 40, padding 4 and
            // row top 60 give 524.
            cell.drawAt(child,
                    r.originX() + x,
                    r.originY() - r.scrollY + r.padding + y,
                    w, h);
        }
    }
}
