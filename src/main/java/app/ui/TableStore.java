/*
 * Keeps eleven slots, each a byte-keyed map of OptionTables. The constructor makes all eleven, so
 * none is null. The two setters build a table from an id and its values and register it through
 * SlotTables, into slot 0 or slot 1. roomVersion is a single shared instance.
 */
package app.ui;

import java.util.HashMap;

/**
 * The option tables of a room, by byte id (OptionTableSetup.setupPacketTables fills roomVersion).
 * Slot 0 holds the tables made from string ids, slot 1 those given as labels, slot 10 the
 * online-status choices.
 */
public final class TableStore {

    public static final TableStore roomVersion = new TableStore();

    public final Slot[] slots = new Slot[11];

    public TableStore() {
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i] = new Slot();
        }
    }

    public void setIntArray(byte id, int[] stringIds) {
        SlotTables.register(this.slots[0], new OptionTable(id, stringIds));
    }

    public void setStringArray(byte id, String[] labels) {
        SlotTables.register(this.slots[1], new OptionTable(id, labels));
    }

    public static final class Slot {
        public final HashMap<Byte, OptionTable> data = new HashMap<>();
    }
}
