package app.ui;

import java.util.ArrayList;

/**
 * The table of cells that a FlexContainer lays its children out in: cells are added row by row,
 * each taking the next column, and newRow ends the current row.
 */
public class LayoutEngine {
    /** The widget whose children the cells place. */
    public Widget container;
    public final ArrayList<CornerStyleBuilder> cells = new ArrayList<>();
    /** The values every new cell starts from. */
    public final CornerStyleBuilder defaultCell = new CornerStyleBuilder();
    public int columnCount;
    public int rowCount;
    public boolean dirty = true;
    private int column;

    public LayoutEngine() {
        this.defaultCell.setDefaults();
        this.defaultCell.host = this;
    }

    public void setContainer(Widget container) {
        this.container = container;
    }

    /** Adds a cell for the widget in the next column of the current row. */
    public CornerStyleBuilder addCell(Widget widget) {
        CornerStyleBuilder cell = new CornerStyleBuilder();
        cell.host = this;
        cell.mergeFrom(this.defaultCell);
        cell.layerIndex = this.column;
        cell.count = this.rowCount;
        this.cells.add(cell);
        cell.setTarget(widget);
        this.column += cell.maxLines == null ? 1 : cell.maxLines;
        this.columnCount = Math.max(this.columnCount, this.column);
        this.dirty = true;
        return cell;
    }

    /** Ends the current row; the next cell starts the row below. */
    public CornerStyleBuilder newRow() {
        if (this.column > 0) {
            this.cells.get(this.cells.size() - 1).hasChanged = true;
            this.column = 0;
            this.rowCount++;
        }
        return this.defaultCell;
    }
}
