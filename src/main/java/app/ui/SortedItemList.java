package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class SortedItemList extends InfoTable {
    public SortField sortKey = SortField.ID;
    public SortDirection sortOrder = SortDirection.ASCENDING;

    public SkillTableModel table;

    public SortedItemList() {
        super();
        this.table = new SkillTableModel();
        // The model is set before renderers and columns. applySort then marks the header with the
        // default key and order.
        setModel(this.table);

        final ButtonRenderer b;

        b = new ButtonRenderer();

        setCellRenderer(Button.class, b);

        setCellRenderer(BoxLayout2.class,
                new ButtonRenderer());

        setName("instance-table");

        setSortable(true);
        build();
        setSelectedRow(0);
        applySort();
    }

    // selecting the current key again flips the order, another key switches to it
    @Override
    public final void onHeaderClicked(int logical) {
        // An index past SortField.VALUES is ignored after the superclass handles it.
        super.onHeaderClicked(logical);

        final SortField[] values = SortField.VALUES;

		if (values.length <= logical)
			return;
		
        final SortField key = values[logical];

        if (sortKey == key && sortOrder != sortOrder.toggle()) {
        		sortOrder = sortOrder.toggle();
        		applySort();
        		sortItems();
		}

        else if (sortKey != key) {
			sortKey = key;
			applySort();
			sortItems();
        }
    }

    public final void sortItems() {
        final ArrayList items;

        (items = new ArrayList(new MapKeySetView(ItemStateRegistry.instance
							     .map)))
			.sort(sortKey.comparator);

        if (sortOrder == SortDirection.DESCENDING)
            // last to first
            Collections.reverse(items);

        final MoveRow[] entries = (MoveRow[]) items.toArray(new MoveRow[0]);

        // Old rows are announced as removed before the array is replaced. The new rows are then
        // announced as inserted.
        if (this.table.rows.length > 0)
            this.table.fireRowsRemoved(this.table.rows.length);

        this.table.rows = entries;
        this.table.fireRowsInserted(entries.length);
    }

    @Override
    public final void layoutChildren() {
        // Rows are refreshed before the superclass lays them out.
        refreshRows();
        super.layoutChildren();
    }

    public final void applySort() {
        // The key's ordinal is used as the column index, so SortField order must match the column
        // order.
        this.setSortIndicator(this.sortKey.ordinal(), this.sortOrder);
    }
}
