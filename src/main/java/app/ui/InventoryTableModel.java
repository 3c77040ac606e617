/*
 * Rows are loaded through the public dataSource field, which stays null until a caller assigns it.
 */
package app.ui;

/**
 * A table whose rows its data source loads on request, handing them to a button (ScheduledTask).
 */
public class InventoryTableModel {
    public DataSource dataSource;

    public interface DataSource {
        /**
         * Asks for count rows starting at row offset.
         */
        void load(LoadRequest request, Button callback, int offset, int count);
    }
}
