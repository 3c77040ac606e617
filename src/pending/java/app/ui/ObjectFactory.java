package app.ui;

public abstract class ObjectFactory {
    public static LayoutRow create(GridPanel grid, GridPanel table) {
        // grid is ignored, and the row is built from table alone.
        return new LayoutRow(table);
    }
}
