/*
 * Builds a grid on a group layout: each row is a vertical parallel group and each column a
 * horizontal parallel group, so every widget joins exactly one of each. Columns are shared by all
 * rows and grow as longer rows arrive.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A page of settings rows, one under the other. Each widget of a row stands in the column of its
 * place in the row, so the labels and the controls of all rows line up.
 */
public final class RowPanel extends Layout {
    public final ProportionalLayout rows = this.sequentialGroup();
    public final ProportionalLayout columns = this.sequentialGroup();
    public final ArrayList<LayoutRow> columnGroups = new ArrayList<>();

    public RowPanel() {
        this.setHorizontalGroup(this.columns);
        this.setVerticalGroup(this.rows);
    }

    public void addRow(Widget... widgets) {
        LayoutRow row = this.parallelGroup();
        for (int i = 0; i < widgets.length; i++) {
            // Columns are created on demand: the first row of three widgets makes columns 0 to 2,
            // and a later four-widget row adds column 3 after them. A shorter row leaves the
            // higher columns untouched.
            if (i == this.columnGroups.size()) {
                LayoutRow column = this.parallelGroup();
                this.columnGroups.add(column);
                this.columns.addGroup(column);
            }
            this.columnGroups.get(i).addWidget(widgets[i]);
            row.addWidget(widgets[i]);
        }
        this.rows.addGroup(row);
    }

    /** A row of one widget followed by others, such as a title before its column heads. */
    public void addRow(Widget first, Widget[] rest) {
        // Copies first and rest into one array, so an empty rest gives a one-widget row.
        Widget[] widgets = new Widget[rest.length + 1];
        widgets[0] = first;
        System.arraycopy(rest, 0, widgets, 1, rest.length);
        this.addRow(widgets);
    }
}
