/*
 * One shared map from a record's flags byte to its record type.
 */
package app.ui;

/**
 * The record types by their flags byte, as Payload.getRecordType looks them up.
 */
public final class RecordRegistry {
    public static final RecordRegistry INSTANCE = new RecordRegistry();
    public final IntMap types = new IntMap();
}
