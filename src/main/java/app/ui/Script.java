/*
 * getRecords hands out the live list itself, so callers that add or clear records change the
 * table.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A ROM's script table: the records that its reader fills and the search panel lists.
 */
public final class Script {
    public final ArrayList<RecordBase> records = new ArrayList<>();

    public final ArrayList<RecordBase> getRecords() {
        return records;
    }
}
