/*
 * Sortable table of wardrobe items. A header click chooses a WardrobeColumn or flips the
 * direction, and resortItems then copies items, sorts them with that column's comparator, reverses
 * them for descending order and swaps in the model's rows. updateSortIndicator keeps the header
 * marker matched to sortColumn and sortOrder, which start at NAME ascending.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class WardrobeTableScreen extends InfoTable {

    public WardrobeColumn sortColumn =
            WardrobeColumn.NAME;

    public SortDirection sortOrder =
            SortDirection.ASCENDING;

    public ButtonTableModel tableModel;

    public Collection items;

    public WardrobeTableScreen(UiPanel panel) {
        // The constructor sets up the model, renderer and style, selects row 0 and shows the
        // initial indicator. It never assigns items, so resortItems needs items set before it
        // runs.
        setModel(this.tableModel =
                new ButtonTableModel(panel));
        ButtonRenderer renderer =
                new ButtonRenderer();
        this.setCellRenderer(Button.class, renderer);
        this.setStyleName("/wardrobe-purchase-table");
        this.setSortable(true);
        this.build();
        this.setSelectedRow(0);
        this.updateSortIndicator();
    }

    @Override public final void onHeaderClicked(int column) {
        super.onHeaderClicked(column);
        WardrobeColumn[] columns
                = WardrobeColumn.VALUES;

        // Clicks on columns beyond WardrobeColumn.VALUES are ignored once the base class has
        // handled them.
        if (columns.length <= column) {

            return;

        } else {

            WardrobeColumn clicked =
                    columns[column];

            // Clicking the current column flips the direction, while another column switches the
            // column and keeps the direction. For example, clicking NAME while NAME is ascending
            // gives NAME descending.
            if (this.sortColumn == clicked) {

                SortDirection toggled;
                if ((toggled = this.sortOrder
                        .toggle()) == null) {

                    throw new NullPointerException(
                            "order");

                } else {

                    // The indicator and rows are refreshed only when the value actually changes.
                    if (this.sortOrder != toggled) {

                        this.sortOrder =
                                toggled;
                        this.updateSortIndicator();
                        this.resortItems();
                    }
                }

            } else if (clicked == null) {

                throw new NullPointerException(
                        "column");

            } else {

                if (this.sortColumn != clicked) {

                    this.sortColumn =
                            clicked;
                    this.updateSortIndicator();
                    this.resortItems();
                }
            }
        }
    }

    public final void resortItems() {

        ArrayList sorted =
                new ArrayList();

        Iterator iterator =
                this.items.iterator();

        while (iterator.hasNext()) {

            Item item =
                    (Item) iterator.next();

            sorted.add(item);
        }

        Collections.sort(sorted,
                this.sortColumn.comparator);

        // Descending order is the ascending sort reversed, so items the comparator treats as equal
        // also swap their order.
        if (this.sortOrder == SortDirection.DESCENDING) {

            Collections.reverse(sorted);
        }

        ButtonTableModel model =
                this.tableModel;
        Item[] rows =
                (Item[]) sorted
                        .toArray(new Item[0]);

        // Old rows are reported removed before the array is swapped, and the new count is then
        // reported inserted; no removal is reported when the model was empty.
        if (model.rows.length > 0) {

            model.fireRowsRemoved(model.rows.length);
        }

        model.rows = rows;
        model.fireRowsInserted(rows.length);
    }

    public final void updateSortIndicator() {

        this.setSortIndicator(this.sortColumn.ordinal(),
                this.sortOrder);
    }
}
