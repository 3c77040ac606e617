/*
 * Builds a LayoutRow from the table layout and ignores the grid argument.
 */
package app.ui;

public abstract class ObjectFactory {
    public static LayoutRow create(Layout grid, Layout table) {
        return new LayoutRow(table);
    }
}
