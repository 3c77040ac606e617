/*
 * A single shared table whose only content is the statuses map, which is created empty with it.
 */
package app.ui;

/**
 * The status records by index, each a FileHeader6 as the status data reads it. An index without a
 * record reads as null.
 */
public final class StatusTable {
   public static final StatusTable instance = new StatusTable();
   public final ByteObjectMap statuses = new ByteObjectMap();
}
