/*
 * A sortable move table: rows holds the unsorted source rows, and each sort copies them, orders
 * the copy by the chosen SortField's comparator and pushes the result into the SkillTableModel.
 * Header clicks pick the column or flip the direction, and syncSortState keeps the header
 * indicator in step with the two sort fields.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class SortableTableModel extends InfoTable
{
    public SkillTableModel model;
    public ArrayList rows;
    public SortField sortColumn;
    public SortDirection sortOrder;
    
    public SortableTableModel() {
        // Starts sorted by ID ascending; the indicator is synced only after build and row
        // selection.
        this.sortColumn = SortField.ID;
        this.sortOrder = SortDirection.ASCENDING;
        this.rows = new ArrayList();
        this.model = new SkillTableModel();
        this.setModel(this.model);
        this.setCellRenderer(Button.class, new ButtonRenderer());
        this.setCellRenderer(BoxLayout2.class, new ButtonRenderer());
        this.setStyleName("/dex-move-table");
        this.setSortable(true);
        this.build();
        this.setSelectedRow(0);
        this.syncSortState();
    }
    
    @Override
    public final void onHeaderClicked(final int n) {
        super.onHeaderClicked(n);
        final SortField[] values = SortField.VALUES;
        // A header index equal to or past the number of fields is still passed to super but
        // changes nothing here.
        if (values.length <= n) {
            return;
        }
        final SortField column = values[n];
        final SortField sortColumn = this.sortColumn;
        // clicking the current column flips the order, another column switches to it
        if (sortColumn == column) {
            final SortDirection order = this.sortOrder.toggle();
            if (order == null) {
                throw new NullPointerException("order");
            }
            if (this.sortOrder != order) {
                this.sortOrder = order;
                this.syncSortState();
                this.applySort();
            }
        }
        else {
            if (column == null) {
                throw new NullPointerException("column");
            }
            if (sortColumn != column) {
                // Switching column keeps the current direction.
                this.sortColumn = column;
                this.syncSortState();
                this.applySort();
            }
        }
    }
    
    public final void applySort() {
        final ArrayList list = new ArrayList(this.rows);
        // Descending reverses the ascending sort, so rows that compare equal also end up in
        // reverse order.
        Collections.sort(list, this.sortColumn.comparator);
        if (this.sortOrder == SortDirection.DESCENDING) {
            Collections.reverse(list);
        }
        final SkillTableModel model = this.model;
        // Every row must be a MoveRow, or toArray throws ArrayStoreException.
        final MoveRow[] rows = (MoveRow[]) list.toArray(new MoveRow[0]);
        // The model reports removal of the old rows before inserting the new ones, and skips the
        // removal when it held none.
        if (model.rows.length > 0) {
            model.fireRowsRemoved(model.rows.length);
        }
        model.rows = rows;
        model.fireRowsInserted(model.rows.length);
    }
    
    public final void syncSortState() {
        this.setSortIndicator(this.sortColumn.ordinal(), this.sortOrder);
    }
}
