/*
 * Asks the model for each cell again on every measure, layout and draw, so the table keeps no copy
 * of the values; only widget-valued cells become children, and refreshRows collects them. Columns
 * share the inner width equally, and rows are ROW_HEIGHT tall below an optional header row.
 * setModel registers the table in the model's tables list and calls build, which recreates the
 * header buttons and then the widget cells. Call refreshRows when the set of widget cells changes.
 * Sorting is left to onHeaderClicked, and setSortIndicator marks the sorted column.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A table of the rows and columns of a {@link TableModel}, under a header of column names. A cell
 * whose value is a widget shows that widget; other values are drawn by the renderer set for their
 * class, or as text. A sortable table passes header clicks to {@link #onHeaderClicked}, and a
 * table without a model holds the widgets added to it.
 */
public class InfoTable extends Widget {
    /**
     * Height of the header row and of every data row; getRowY and the preferred height both step
     * by it.
     */
    public static final int ROW_HEIGHT = 20;

    /**
     * Set through setModel, which keeps the model's tables list in step; assigning it directly
     * skips that and the rebuild.
     */
    public TableModel model;
    /**
     * Looked up by the value's exact class, so a value whose class is a subclass of a registered
     * type falls back to text.
     */
    public final HashMap<Class<?>, CellRenderer> renderers = new HashMap<>();
    /**
     * One label reused to measure and to draw every non-widget cell, which is why its text is set
     * right before each use.
     */
    public final Label textCell = new Label();
    /**
     * One header button per model column, in column order, so a button's index is its column
     * index.
     */
    public final ArrayList<Button> headers = new ArrayList<>();
    /**
     * The widget values found by the last refreshRows, kept so that the next pass can detach them.
     */
    public final ArrayList<Widget> cells = new ArrayList<>();
    /**
     * Read only when a header is clicked, so changing it takes effect without a rebuild.
     */
    public boolean sortable;
    public boolean headerVisible = true;
    /**
     * -1 means no row is selected; only cell renderers are told about the selection.
     */
    public int selectedRow = -1;
    /**
     * -1, or a null sortDirection, shows no arrow on any header.
     */
    public int sortColumn = -1;
    public SortDirection sortDirection;

    public InfoTable() {
    }

    public InfoTable(final TableModel model) {
        this.setModel(model);
    }

    @Override
    public String getTypeName() {
        return "table";
    }

    public void setModel(final TableModel model) {
        // Leaving the old model's list first keeps one table from being registered with two
        // models.
        if (this.model != null) {
            this.model.tables.remove(this);
        }
        this.model = model;
        if (model != null) {
            model.tables.add(this);
        }
        // Runs with a null model too, which clears the headers and widget cells.
        this.build();
    }

    public void setCellRenderer(final Class<?> type, final CellRenderer renderer) {
        this.renderers.put(type, renderer);
    }

    public void setSortable(final boolean sortable) {
        this.sortable = sortable;
    }

    public void setHeaderVisible(final boolean headerVisible) {
        this.headerVisible = headerVisible;
        this.invalidate();
    }

    public void add(final Widget child) {
        this.attachChild(child);
    }

    /** Builds the header buttons from the model's column names, then the rows. */
    public void build() {
        // Detaches the old buttons before forgetting them, so repeated builds do not pile up
        // children.
        for (final Button header : this.headers) {
            this.removeChild(header);
        }
        this.headers.clear();
        if (this.model != null) {
            for (int column = 0; column < this.model.getColumnCount(); column++) {
                // Copies the loop index into a final local for the click closure.
                final int clicked = column;
                final Button header = new Button(this.model.getColumnName(column));
                header.setOnClick(() -> {
                    // Clicks on a table that is not sortable are ignored, but the buttons stay.
                    if (this.sortable) {
                        this.onHeaderClicked(clicked);
                    }
                });
                this.headers.add(header);
                this.attachChild(header);
            }
        }
        // Adds the sort arrow, if there is one, to the fresh button texts.
        this.updateHeaders();
        this.refreshRows();
    }

    /** Called when the header of a column is clicked on a sortable table; subclasses sort. */
    public void onHeaderClicked(final int column) {
    }

    public void setSortIndicator(final int column, final SortDirection direction) {
        this.sortColumn = column;
        this.sortDirection = direction;
        this.updateHeaders();
    }

    public void updateHeaders() {
        for (int column = 0; column < this.headers.size(); column++) {
            // Needs the model; when there is none, headers is empty and the loop does not run.
            String text = this.model.getColumnName(column);
            if (column == this.sortColumn && this.sortDirection != null) {
                // For example, a column named Name that is sorted in descending order reads "Name
                // v".
                text += this.sortDirection == SortDirection.ASCENDING ? " ^" : " v";
            }
            this.headers.get(column).setText(text);
        }
    }

    public void setSelectedRow(final int row) {
        this.selectedRow = row;
    }

    /** Takes the widget cells of the model's rows in again. */
    public void refreshRows() {
        for (final Widget cell : this.cells) {
            this.removeChild(cell);
        }
        this.cells.clear();
        if (this.model != null) {
            for (int row = 0; row < this.model.getRowCount(); row++) {
                for (int column = 0; column < this.model.getColumnCount(); column++) {
                    // The value is fetched once per cell; a widget value becomes a child, so it
                    // lays itself out and draws itself.
                    if (this.model.getValueAt(row, column) instanceof Widget cell) {
                        this.cells.add(cell);
                        this.attachChild(cell);
                    }
                }
            }
        }
        // Requests a new layout so that the attached cells get their positions.
        this.invalidate();
    }

    public int getHeaderHeight() {
        // The header takes no height when it is hidden or when there are no columns.
        return this.headerVisible && !this.headers.isEmpty() ? ROW_HEIGHT : 0;
    }

    public int getColumnWidth() {
        // The max with 1 avoids dividing by zero for a model with no columns; an inner width of
        // 300 over 3 columns gives 100, and any remainder is dropped.
        return this.getInnerWidth() / Math.max(1, this.model.getColumnCount());
    }

    /** Every column as wide as the widest text of the table, as its cells draw it. */
    @Override
    public int getPreferredWidth() {
        if (this.model == null) {
            return super.getPreferredWidth();
        }
        int widest = 0;
        for (int row = 0; row < this.model.getRowCount(); row++) {
            for (int column = 0; column < this.model.getColumnCount(); column++) {
                final Object value = this.model.getValueAt(row, column);
                // A null value is measured as empty text.
                this.textCell.setText(value == null ? "" : String.valueOf(value));
                widest = Math.max(widest, value instanceof Widget cell ? cell.getPreferredWidth() : this.textCell.getPreferredWidth());
            }
        }
        // Every column gets the widest cell width: widest 80 with 3 columns and horizontal padding
        // 10 prefers 250. Header texts are not measured.
        return widest * this.model.getColumnCount() + this.totalPaddingX();
    }

    @Override
    public int getPreferredHeight() {
        if (this.model == null) {
            return super.getPreferredHeight();
        }
        // For example, 5 rows under a visible header prefer 20 + 100 plus the vertical padding.
        return this.getHeaderHeight() + this.model.getRowCount() * ROW_HEIGHT + this.totalPaddingY();
    }

    @Override
    public void layoutChildren() {
        // Without a model, every child, such as one added through add, fills the whole inner area,
        // one over another.
        if (this.model == null) {
            for (int i = 0; i < this.getChildCount(); i++) {
                this.getChild(i).setPosition(this.getInnerX(), this.getInnerY());
                this.getChild(i).setSize(this.getInnerWidth(), this.getInnerHeight());
            }
            return;
        }
        final int columnWidth = this.getColumnWidth();
        for (int column = 0; column < this.headers.size(); column++) {
            final Button header = this.headers.get(column);
            // Hidden headers still get bounds, but getHeaderHeight has already dropped their row,
            // so data rows start at the top.
            header.setVisible(this.headerVisible);
            header.setPosition(this.getInnerX() + column * columnWidth, this.getInnerY());
            header.setSize(columnWidth, ROW_HEIGHT);
        }
        for (int row = 0; row < this.model.getRowCount(); row++) {
            for (int column = 0; column < this.model.getColumnCount(); column++) {
                if (this.model.getValueAt(row, column) instanceof Widget cell) {
                    // Uses the same column and row arithmetic as onRender, so widget cells and
                    // drawn cells line up.
                    cell.setPosition(this.getInnerX() + column * columnWidth, this.getRowY(row));
                    cell.setSize(columnWidth, ROW_HEIGHT);
                }
            }
        }
    }

    public int getRowY(final int row) {
        // For example, row 2 under a visible header starts at inner y + 20 + 40.
        return this.getInnerY() + this.getHeaderHeight() + row * ROW_HEIGHT;
    }

    /** Draws the cells whose values are not widgets; the widget cells draw as children. */
    @Override
    public void onRender(final GuiContext gui) {
        if (this.model == null) {
            return;
        }
        final int columnWidth = this.getColumnWidth();
        for (int row = 0; row < this.model.getRowCount(); row++) {
            for (int column = 0; column < this.model.getColumnCount(); column++) {
                final Object value = this.model.getValueAt(row, column);
                // Widget cells were attached in refreshRows and draw as children.
                if (value instanceof Widget) {
                    continue;
                }
                final int x = this.getInnerX() + column * columnWidth;
                // A null value has no class to look up and is drawn as empty text.
                final CellRenderer renderer = value == null ? null : this.renderers.get(value.getClass());
                if (renderer != null) {
                    renderer.setTag(value);
                    // The renderer gets the value through setTag and is told whether this row is
                    // selectedRow; the window it returns is drawn right away.
                    renderer.createWindow(x, this.getRowY(row), columnWidth, ROW_HEIGHT, row == this.selectedRow).render(gui);
                } else {
                    // Text cells show no selection.
                    this.textCell.setText(value == null ? "" : String.valueOf(value));
                    this.textCell.setPosition(x, this.getRowY(row));
                    this.textCell.setSize(columnWidth, ROW_HEIGHT);
                    this.textCell.render(gui);
                }
            }
        }
    }
}
