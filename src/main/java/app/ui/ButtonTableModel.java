/*
 * Presents an array of Item rows as a four-column table: name, detail, a styled button that
 * records the entry, and an "X" button that removes it. Each button gets a task built from this
 * model and the row's item, and the buttons are created anew on every getValueAt call rather than
 * cached.
 */
package app.ui;

import java.text.SimpleDateFormat;

public final class ButtonTableModel extends TableModel {
    public static String[] COLUMN_LABELS;

    static {
        // Only the first two headers are looked up; the two button columns have blank headers, and
        // the array length of four is what getColumnCount reports.
        COLUMN_LABELS = new String[]{Strings4.get(3200), Strings4.get(3201), "", ""};
    }

    public Item[] rows;
    public UiPanel parent;

    public ButtonTableModel(UiPanel panel) {
        // Starts empty, so getRowCount is 0 and getValueAt has no valid row until rows is
        // assigned.
        this.rows = new Item[0];
        new SimpleDateFormat("yyyy-MM-dd");
        this.parent = panel;
    }

    @Override
    public final int getRowCount() {
        return this.rows.length;
    }

    @Override
    public final int getColumnCount() {
        return COLUMN_LABELS.length;
    }

    @Override
    public final String getColumnName(int column) {
        return COLUMN_LABELS[column];
    }

    @Override
    public final Object getValueAt(int row, int col) {
        var item = this.rows[row];
        switch (col) {
            case 0: {
                return item.getName();
            }
            case 1: {
                return item.detail;
            }
            case 2: {
                // Items that are not recordable show an empty cell in this column instead of a
                // button.
                if (!item.isRecordable()) {
                    return "";
                }
                var recordButton = new Button("");
                recordButton.addStyle("button-wheel");
                recordButton.setOnClick(new RecordEntryTask(this, item));
                return recordButton;
            }
            case 3: {
                var removeButton = new Button("X");
                removeButton.setOnClick(new RemoveEntryTask(this, item));
                return removeButton;
            }
            default: {
                return "";
            }
        }
    }

    @Override
    public final Object getToolTipAt(int row, int column) {
        return "";
    }
}
