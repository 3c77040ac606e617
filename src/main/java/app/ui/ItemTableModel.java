/*
 * Shows an ObjectList as a three-column table of item, value and the button at the same row index,
 * giving an empty string wherever a cell has nothing.
 */
package app.ui;

/**
 * 3-column table model (name / value / button) backed by an {@link ObjectList}.
 */
public final class ItemTableModel extends TableModel {
    public final Button[] rowObjects;
    public final ObjectList source;

    public ItemTableModel(ObjectList source, Button[] rowObjects) {
        this.source = source;
        this.rowObjects = rowObjects;
    }

    @Override
    public int getRowCount() {
        // The row count comes from items alone, so values and rowObjects must hold at least that
        // many entries.
        return source.items.size();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int i) {
        // The button column, index 2, has an empty header.
        switch (i) {
        case 0:
            return "Name";
        case 1:
            return "Value";
        default:
            return "";
        }
    }

    @Override
    public Object getValueAt(int i, int i1) {
        // i is the row and i1 the column; column 2 yields the row's button, or an empty string
        // when that slot is null.
        switch (i1) {
        case 0:
            return source.items.get(i);
        case 1:
            return source.values.get(i);
        case 2:
            Button button = rowObjects[i];
            return button == null ? "" : button;
        default:
            return "";
        }
    }

    @Override
    public Object getToolTipAt(int i, int i1) {
        return "";
    }
}
