/*
 * Collects cells in row-major order, stamping each with its column (layerIndex) and row (count) as
 * it is added, and keeps the widest row's column total in columnCount. computeSize works out every
 * cell's padding, minimum and preferred size, and folds them into per-column and per-row arrays.
 * It then evens out uniform cells, spreads spanning cells over their columns and sums the results
 * into minWidth, minHeight, prefWidth and prefHeight. Calls that change the result set dirty, and
 * computeSize clears it. If the last row is still open, computeSize closes it for measuring and
 * the next addCell reopens it.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The table of cells that a FlexContainer lays its children out in: cells are added row by row,
 * each taking the next column, and newRow ends the current row.
 */
public class LayoutEngine {
    /** The widget whose children the cells place. */
    public Widget container;
    /**
     * Cells are kept in the order they were added. Later passes rely on that order for neighbours
     * and for the cell above.
     */
    public final ArrayList<CornerStyleBuilder> cells = new ArrayList<>();
    /** The values every new cell starts from. */
    public final CornerStyleBuilder defaultCell = new CornerStyleBuilder();
    /**
     * columnCount is the largest column total of any row, spans included. rowCount counts closed
     * rows, so an open last row is counted only once computeSize or newRow closes it.
     */
    public int columnCount;
    public int rowCount;
    public boolean dirty = true;
    /**
     * The next free column in the current row.
     */
    private int column;

    /**
     * The host link lets a builder reach this engine.
     */
    public LayoutEngine() {
        this.defaultCell.setDefaults();
        this.defaultCell.host = this;
    }

    public void setContainer(Widget container) {
        this.container = container;
    }

    /** Adds a cell for the widget in the next column of the current row. */
    public CornerStyleBuilder addCell(Widget widget) {
        // This undoes computeSize's temporary row end. rowCount goes back down, the last cell
        // loses its row-end mark and the column resumes where it was, so a cell added after
        // measuring joins the same row.
        if (this.implicitRowEnd) {
            // The row that computeSize ended goes on.
            this.implicitRowEnd = false;
            this.rowCount--;
            this.cells.get(this.cells.size() - 1).hasChanged = false;
            this.column = this.implicitColumn;
        }
        CornerStyleBuilder cell = new CornerStyleBuilder();
        cell.host = this;
        // The table defaults are merged first, then the column's own defaults after them.
        cell.mergeFrom(this.defaultCell);
        // Only columns that column(int) has reached have an entry.
        if (this.column < this.columnDefaults.size()) {
            cell.mergeFrom(this.columnDefaults.get(this.column));
        }
        cell.layerIndex = this.column;
        cell.count = this.rowCount;
        this.cells.add(cell);
        cell.setTarget(widget);
        // A cell advances the column by its span, maxLines, with null counting as 1. Spans 1 then
        // 2 leave column at 3 and columnCount at 3 or more.
        this.column += cell.maxLines == null ? 1 : cell.maxLines;
        this.columnCount = Math.max(this.columnCount, this.column);
        this.dirty = true;
        return cell;
    }

    /** Ends the current row; the next cell starts the row below. */
    public CornerStyleBuilder newRow() {
        this.implicitRowEnd = false;
        // An empty row is not ended, so repeated calls do not make blank rows.
        if (this.column > 0) {
            // hasChanged on a row's last cell is what computeSize reads as that row being closed.
            this.cells.get(this.cells.size() - 1).hasChanged = true;
            this.column = 0;
            this.rowCount++;
        }
        // Returns defaultCell, so its values can be set in a chain.
        return this.defaultCell;
    }

    // The size pass: per column and row, the minimum and preferred sizes of the cells with their
    // padding, and the table's totals. A cell's pads are its corner sizes (top, left, bottom,
    // right) and its spaces its edge sizes; spaces between neighbours do not add up, the larger
    // wins, and there is none at the table's edges.

    /** Draws the debug outlines; debugMode 1 draws none. */
    public LayoutToolkit toolkit = TableToolkit.INSTANCE;
    public int debugMode = 1;
    /** The table's own padding, or null for none. */
    public ConstantFloatValue insetTop;
    public ConstantFloatValue insetLeft;
    public ConstantFloatValue insetBottom;
    public ConstantFloatValue insetRight;
    /** Where the table sits in the container: bits 2 top, 4 bottom, 8 left, 16 right, else centred. */
    public int align = 1;
    /**
     * The totals from the last computeSize, insets included.
     */
    public float minWidth;
    public float minHeight;
    public float prefWidth;
    public float prefHeight;
    /**
     * Per-column and per-row results of computeSize, each at least columnCount or rowCount long.
     */
    public float[] columnMinWidth;
    public float[] columnPrefWidth;
    public float[] columnWidth;
    public float[] columnExpand;
    public float[] columnWidthBuffer;
    public float[] rowMinHeight;
    public float[] rowPrefHeight;
    public float[] rowHeight;
    public float[] rowExpand;
    public float[] rowHeightBuffer;
    private boolean implicitRowEnd;
    private int implicitColumn;

    /** An array of at least size zeros, the given one when it is large enough. */
    public static float[] ensureCapacity(int size, float[] array) {
        // A reused array is zeroed over its first size entries only, and computeSize reads no
        // further.
        if (array == null || array.length < size) {
            return new float[size];
        }
        java.util.Arrays.fill(array, 0, size, 0.0F);
        return array;
    }

    /**
     * A missing value counts as 0. resolveHeight is the same.
     */
    public static float resolveWidth(GameCaches value, CornerStyleBuilder cell) {
        return value == null ? 0.0F : value.measure(cell);
    }

    public static float resolveHeight(GameCaches value, CornerStyleBuilder cell) {
        return value == null ? 0.0F : value.measure(cell);
    }

    public void computeSize() {
        this.dirty = false;
        int cellCount = this.cells.size();
        // If the last cell has no row-end mark, its row is still open. Closing it here brings it
        // into rows, and implicitColumn keeps the column for addCell to restore.
        if (cellCount > 0 && !this.cells.get(cellCount - 1).hasChanged) {
            this.implicitColumn = this.column;
            this.newRow();
            this.implicitRowEnd = true;
        }
        // Read after the row is closed, so rows includes the last row.
        int columns = this.columnCount;
        int rows = this.rowCount;
        this.columnMinWidth = ensureCapacity(columns, this.columnMinWidth);
        this.columnPrefWidth = ensureCapacity(columns, this.columnPrefWidth);
        this.columnWidth = ensureCapacity(columns, this.columnWidth);
        this.columnExpand = ensureCapacity(columns, this.columnExpand);
        this.rowMinHeight = ensureCapacity(rows, this.rowMinHeight);
        this.rowPrefHeight = ensureCapacity(rows, this.rowPrefHeight);
        this.rowHeight = ensureCapacity(rows, this.rowHeight);
        this.rowExpand = ensureCapacity(rows, this.rowExpand);
        float spaceRightLast = 0.0F;
        for (int i = 0; i < cellCount; i++) {
            CornerStyleBuilder c = this.cells.get(i);
            int column = c.layerIndex;
            int row = c.count;
            int span = c.maxLines;
            // The first nonzero expand weight in a row, in cell order, sets that row's weight.
            // Columns take weights only from cells one column wide.
            if (c.enabledFlag != 0 && this.rowExpand[row] == 0.0F) {
                this.rowExpand[row] = c.enabledFlag;
            }
            if (span == 1 && c.visibilityFlag != 0 && this.columnExpand[column] == 0.0F) {
                this.columnExpand[column] = c.visibilityFlag;
            }
            // paddingTop is the corner size plus whatever part of bottomEdgeSize the previous
            // cell's endEdgeSize has not already covered. A space of 8 after 5 adds 3, and the
            // first column adds none.
            c.paddingTop = resolveWidth(c.topEndCornerSize, c)
                    + (column == 0 ? 0.0F : Math.max(0.0F, resolveWidth(c.bottomEdgeSize, c) - spaceRightLast));
            c.paddingStart = resolveHeight(c.topStartCornerSize, c);
            CornerStyleBuilder above = this.cellAbove(i);
            if (above != null) {
                // Vertically the same: only the part of topEdgeSize beyond the startEdgeSize of
                // the cell above is added, and a cell in the first row adds none.
                c.paddingStart += Math.max(0.0F, resolveHeight(c.topEdgeSize, c) - resolveHeight(above.startEdgeSize, above));
            }
            float spaceRight = resolveWidth(c.endEdgeSize, c);
            // The right space is dropped in the last column and startEdgeSize in the last row, so
            // no space lines the table's outer edges.
            c.paddingBottom = resolveWidth(c.bottomEndCornerSize, c) + (column + span == columns ? 0.0F : spaceRight);
            c.paddingEnd = resolveHeight(c.bottomStartCornerSize, c) + (row == rows - 1 ? 0.0F : resolveHeight(c.startEdgeSize, c));
            spaceRightLast = spaceRight;
            float minWidth = resolveWidth(c.fontCache, c);
            float minHeight = resolveHeight(c.pixmapCache, c);
            // The preferred size is raised to the minimum, then capped by the maximum when that is
            // positive.
            float prefWidth = clampPreferred(resolveWidth(c.textureCache, c), minWidth, resolveWidth(c.spriteCache, c));
            float prefHeight = clampPreferred(resolveHeight(c.colorCache, c), minHeight, resolveHeight(c.shaderCache, c));
            // Spanning cells stay out of the column sizes here and are handled after
            // applyUniformSizes. Rows take every cell.
            if (span == 1) {
                float padding = c.paddingTop + c.paddingBottom;
                this.columnPrefWidth[column] = Math.max(this.columnPrefWidth[column], prefWidth + padding);
                this.columnMinWidth[column] = Math.max(this.columnMinWidth[column], minWidth + padding);
            }
            float padding = c.paddingStart + c.paddingEnd;
            this.rowPrefHeight[row] = Math.max(this.rowPrefHeight[row], prefHeight + padding);
            this.rowMinHeight[row] = Math.max(this.rowMinHeight[row], minHeight + padding);
        }
        // This runs before the span pass, so spanning cells widen columns that have already been
        // evened.
        this.applyUniformSizes();
        // A spanning cell's extra size goes to its columns, by their expand weights when they have any.
        for (int i = 0; i < cellCount; i++) {
            CornerStyleBuilder c = this.cells.get(i);
            int span = c.maxLines;
            if (span == 1) {
                continue;
            }
            float minWidth = resolveWidth(c.fontCache, c);
            float prefWidth = clampPreferred(resolveWidth(c.textureCache, c), minWidth, resolveWidth(c.spriteCache, c));
            // The sums start from minus the cell's own horizontal padding, so they measure the
            // room the spanned columns already leave for the content.
            float spannedMin = -(c.paddingTop + c.paddingBottom);
            float spannedPref = spannedMin;
            float totalExpand = 0.0F;
            for (int j = c.layerIndex; j < c.layerIndex + span; j++) {
                spannedMin += this.columnMinWidth[j];
                spannedPref += this.columnPrefWidth[j];
                totalExpand += this.columnExpand[j];
            }
            // A 2-column cell with minimum 100 and pads totalling 10, over columns with minimums
            // 30 and 40, gets spannedMin 60 and extraMin 40, split 20 and 20 when neither column
            // has a weight.
            float extraMin = Math.max(0.0F, minWidth - spannedMin);
            float extraPref = Math.max(0.0F, prefWidth - spannedPref);
            for (int j = c.layerIndex; j < c.layerIndex + span; j++) {
                // With weights 1 and 3, the extra splits a quarter and three quarters, and a
                // column of weight 0 gets nothing.
                float ratio = totalExpand == 0.0F ? 1.0F / span : this.columnExpand[j] / totalExpand;
                this.columnMinWidth[j] += extraMin * ratio;
                this.columnPrefWidth[j] += extraPref * ratio;
            }
        }
        float width = 0.0F;
        float prefWidth = 0.0F;
        for (int i = 0; i < columns; i++) {
            width += this.columnMinWidth[i];
            prefWidth += this.columnPrefWidth[i];
        }
        float height = 0.0F;
        float prefHeight = 0.0F;
        for (int i = 0; i < rows; i++) {
            height += this.rowMinHeight[i];
            // A row's preferred height never drops below its minimum. Columns are not clamped one
            // by one, only the total width below.
            prefHeight += Math.max(this.rowMinHeight[i], this.rowPrefHeight[i]);
        }
        float paddingX = value(this.insetLeft) + value(this.insetRight);
        float paddingY = value(this.insetTop) + value(this.insetBottom);
        this.minWidth = width + paddingX;
        this.minHeight = height + paddingY;
        // The totals keep the preferred size at least the minimum.
        this.prefWidth = Math.max(prefWidth + paddingX, this.minWidth);
        this.prefHeight = Math.max(prefHeight + paddingY, this.minHeight);
    }

    private static float value(ConstantFloatValue value) {
        return value == null ? 0.0F : value.value;
    }

    /**
     * A preferred of 30 with minimum 40 gives 40, and a preferred of 90 with maximum 70 gives 70.
     * A maximum of 0 sets no limit, and a positive maximum below the minimum wins.
     */
    private static float clampPreferred(float pref, float min, float max) {
        pref = Math.max(pref, min);
        return max > 0.0F && pref > max ? max : pref;
    }

    /** The cell of the row above that covers the same column, or null. */
    private CornerStyleBuilder cellAbove(int index) {
        CornerStyleBuilder c = this.cells.get(index);
        for (int i = index - 1; i >= 0; i--) {
            CornerStyleBuilder other = this.cells.get(i);
            // Scanning backwards finds the nearest cell in the previous row whose column range
            // covers this cell's first column.
            if (other.count == c.count - 1 && other.layerIndex <= c.layerIndex && c.layerIndex < other.layerIndex + other.maxLines) {
                return other;
            }
        }
        return null;
    }

    /** Cells marked uniform (selectable across, checkable down) all take the largest of their sizes. */
    private void applyUniformSizes() {
        // The first pass finds the largest content sizes with padding removed. The second writes
        // them back with each cell's own padding added.
        float minWidth = 0.0F, prefWidth = 0.0F, minHeight = 0.0F, prefHeight = 0.0F;
        for (CornerStyleBuilder c : this.cells) {
            // Only single-column cells take part across; rows take part whatever the span.
            if (Boolean.TRUE.equals(c.selectable) && c.maxLines == 1) {
                float padding = c.paddingTop + c.paddingBottom;
                minWidth = Math.max(minWidth, this.columnMinWidth[c.layerIndex] - padding);
                prefWidth = Math.max(prefWidth, this.columnPrefWidth[c.layerIndex] - padding);
            }
            if (Boolean.TRUE.equals(c.checkable)) {
                float padding = c.paddingStart + c.paddingEnd;
                minHeight = Math.max(minHeight, this.rowMinHeight[c.count] - padding);
                prefHeight = Math.max(prefHeight, this.rowPrefHeight[c.count] - padding);
            }
        }
        for (CornerStyleBuilder c : this.cells) {
            // With no uniform cells, or all of preferred size 0, nothing is rewritten. Two uniform
            // cells of content width 30 and 50 both get 50 plus their own padding.
            if (prefWidth > 0.0F && Boolean.TRUE.equals(c.selectable) && c.maxLines == 1) {
                float padding = c.paddingTop + c.paddingBottom;
                this.columnMinWidth[c.layerIndex] = minWidth + padding;
                this.columnPrefWidth[c.layerIndex] = prefWidth + padding;
            }
            if (prefHeight > 0.0F && Boolean.TRUE.equals(c.checkable)) {
                float padding = c.paddingStart + c.paddingEnd;
                this.rowMinHeight[c.count] = minHeight + padding;
                this.rowPrefHeight[c.count] = prefHeight + padding;
            }
        }
    }

    // The names the containers' builders use.

    public CornerStyleBuilder add(Widget widget) {
        return this.addCell(widget);
    }

    public CornerStyleBuilder attach(Widget widget) {
        return this.addCell(widget);
    }

    public CornerStyleBuilder row() {
        return this.newRow();
    }

    /** The cell whose values every new cell starts from. */
    public CornerStyleBuilder defaults() {
        return this.defaultCell;
    }

    /** The values that every new cell of the column takes over the table's defaults; null where none are set. */
    public final ArrayList<CornerStyleBuilder> columnDefaults = new ArrayList<>();

    public CornerStyleBuilder column(int column) {
        // columnDefaults grows with nulls up to the index, and the column's builder is made on
        // first use; later calls return the same one. Cells added earlier do not take it up, since
        // merging happens only in addCell.
        while (this.columnDefaults.size() <= column) {
            this.columnDefaults.add(null);
        }
        CornerStyleBuilder cell = this.columnDefaults.get(column);
        if (cell == null) {
            cell = new CornerStyleBuilder();
            cell.host = this;
            this.columnDefaults.set(column, cell);
        }
        return cell;
    }

    /** Aligns the table to its container's top edge (align bit 2) instead of the bottom. */
    public LayoutEngine top() {
        // From the default 1, this gives (1|2)&~4 = 3.
        this.align = (this.align | 2) & ~4;
        this.dirty = true;
        return this;
    }

    /** Aligns the table to its container's left edge (align bit 8) instead of the right. */
    public LayoutEngine left() {
        // From the default 1, this gives 9, and after top it gives 11.
        this.align = (this.align | 8) & ~16;
        this.dirty = true;
        return this;
    }

    public Widget getContainer() {
        return this.container;
    }

    /** Pads the table on all four sides. */
    public LayoutEngine pad(float size) {
        // All four sides share one ConstantFloatValue object.
        ConstantFloatValue value = new ConstantFloatValue(size);
        this.insetTop = value;
        this.insetLeft = value;
        this.insetBottom = value;
        this.insetRight = value;
        this.dirty = true;
        return this;
    }

    public LayoutEngine padTop(float size) {
        // Only the top inset changes; the others keep their values.
        this.insetTop = new ConstantFloatValue(size);
        this.dirty = true;
        return this;
    }

    /** Removes every cell and its widget. */
    public void clearChildren() {
        // Each cell's target is set to null, from the last cell back, before the list is emptied.
        // columnDefaults and defaultCell are kept.
        for (int i = this.cells.size() - 1; i >= 0; i--) {
            this.cells.get(i).setTarget(null);
        }
        this.cells.clear();
        // Counters reset, so the next cell starts at row 0, column 0.
        this.rowCount = 0;
        this.columnCount = 0;
        this.column = 0;
        this.implicitRowEnd = false;
        this.dirty = true;
    }

    public CornerStyleBuilder addChild(Widget widget) {
        return this.addCell(widget);
    }

    public void reset() {
        // Only ends the current row; unlike clearChildren, every cell stays.
        this.newRow();
    }

    /** The space around every new cell. */
    public void setSpacing(float size) {
        // Changes defaultCell, so only cells added afterwards get the spacing.
        this.defaultCell.space(size);
    }

    /** Adds a cell holding a label with the text. */
    public CornerStyleBuilder addLabel(String text) {
        // The label is made before its cell, so the cell takes it with its text already set.
        Label label = new Label();
        label.setText(text);
        return this.addCell(label);
    }
}
