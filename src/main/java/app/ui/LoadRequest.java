package app.ui;

/**
 * A request for rows that an InventoryTableModel's data source loads (ScheduledTask).
 */
public class LoadRequest {
}
