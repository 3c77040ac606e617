/*
 * One shared instance maps a packed category-and-id key to a trainer record. find builds the key
 * and returns the map's entry, or null when there is none. getDefault hands out a single blank
 * record with kind 0, id 0 and an empty name.
 */
package app.ui;

import java.util.HashMap;

/**
 * The trainers of each category (the game they come from) by id: their class, sprite id and name.
 * No trainer table ships with the client, so it starts empty and a lookup of an unknown trainer
 * finds none; callers then take the default record.
 */
public final class TrainerDatabase {
    public static final TrainerDatabase instance = new TrainerDatabase();
    public final HashMap<Integer, TrainerRecord> records = new HashMap<>();
    public final TrainerRecord defaultRecord = new Trainer((byte) 0, (short) 0, "");

    public static TrainerDatabase getInstance() {
        return instance;
    }

    public TrainerRecord find(byte category, int id) {
        // The category fills the bits from 16 up and the id's low 16 bits fill the rest: category
        // 2 with id 5 gives 0x20005.
        return this.records.get(category << 16 | id & 0xFFFF);
    }

    public TrainerRecord getDefault() {
        return this.defaultRecord;
    }

    /** One trainer: its class (kind), sprite id and name. */
    public static final class Trainer extends TrainerRecord {
        public final String name;

        public Trainer(byte kind, short id, String name) {
            super(kind, id);
            this.name = name;
        }

        @Override
        public byte getKind() {
            return this.kind;
        }

        @Override
        public short getId() {
            return this.id;
        }

        @Override
        public String getName() {
            return this.name;
        }
    }
}
