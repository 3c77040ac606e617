/*
 * Defines the data side of a table as abstract accessors and keeps a list of tables to tell about
 * changes. Both fire methods leave their count aside and ask every registered table for a full row
 * refresh. A table only hears of changes after it has been added to tables.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The rows and columns that an {@link InfoTable} shows. A model tells its tables when rows come
 * or go, and they lay their cells out again.
 */
public abstract class TableModel {
    public final ArrayList<InfoTable> tables = new ArrayList<>();

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract String getColumnName(int column);

    public abstract Object getValueAt(int row, int column);

    public abstract Object getToolTipAt(int row, int column);

    public void fireRowsInserted(final int count) {
        for (final InfoTable table : this.tables) {
            table.refreshRows();
        }
    }

    public void fireRowsRemoved(final int count) {
        for (final InfoTable table : this.tables) {
            table.refreshRows();
        }
    }
}
