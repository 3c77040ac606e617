/*
 * Static helper with no instances. Each table is put into the slot's data map under table.id.
 */
package app.ui;

/**
 * Files option tables into a slot of a TableStore, under their id; a table of the same id is
 * replaced.
 */
public final class SlotTables {

    private SlotTables() {
    }

    public static void register(TableStore.Slot slot, OptionTable table) {
        slot.data.put(table.id, table);
    }
}
