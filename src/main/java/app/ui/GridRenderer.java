/*
 * Lays out a fixed table of Widget cells. Offsets turns the column widths into running left edges,
 * and rowTop and rowBottom place rows at equal height starting from 0. Every cell is created at
 * construction, so getCell never returns null for an index in range. Origin, scroll and padding
 * are public fields the caller sets; the geometry methods here apply neither scroll nor padding.
 */
package app.ui;

/**
 * A table of cells in the GUI (CellPainter places each row's widget in it): columns of set widths
 * side by side and rows of one height, scrolled vertically inside a padding, drawn from its origin.
 */
public final class GridRenderer {
    public final Dialogs context;
    public final Widget[][] cells;
    public final int columnCount;
    public final Offsets columnWidths;
    public final int rowHeight;
    public int x;
    public int y;
    public int scrollY;
    public int padding;

    /** The left edge of each column, and after the last the table's width. */
    public static final class Offsets {
        public final int[] offsets;

        /**
         * Prefix sums: widths {10, 20} give offsets {0, 10, 30}. So offsets[i] is column i's left
         * edge, and the last entry is the total width.
         */
        public Offsets(int[] widths) {
            this.offsets = new int[widths.length + 1];
            for (int i = 0; i < widths.length; i++) {
                this.offsets[i + 1] = this.offsets[i] + widths[i];
            }
        }

        public int getOffset(int column) {
            return this.offsets[column];
        }
    }

    public GridRenderer(Dialogs context, int[] columnWidths, int rowCount, int rowHeight) {
        this.context = context;
        this.columnCount = columnWidths.length;
        this.columnWidths = new Offsets(columnWidths);
        this.rowHeight = rowHeight;
        this.cells = new Widget[rowCount][this.columnCount];
        for (Widget[] row : this.cells) {
            for (int i = 0; i < row.length; i++) {
                row[i] = new Widget();
            }
        }
    }

    /** The cell at row and column, or fallback where the table has none. */
    public Object getCell(int row, int column, Object fallback) {
        // Both indices are bounds-checked, so a row or column outside the table, negative ones
        // included, yields fallback instead of throwing.
        return row >= 0 && row < this.cells.length && column >= 0 && column < this.columnCount ? this.cells[row][column] : fallback;
    }

    /**
     * The column's right edge is the next column's left edge; with widths {10, 20}, column 0 ends
     * at 10.
     */
    public int columnRight(int column) {
        return this.columnWidths.getOffset(column + 1);
    }

    public int rowTop(int row) {
        return row * this.rowHeight;
    }

    public int rowBottom(int row) {
        return this.rowTop(row) + this.rowHeight;
    }

    public int originX() {
        return this.x;
    }

    public int originY() {
        return this.y;
    }
}
