/*
 * Keeps records in an IntMap by id; removeEntry can be static because each record names the store
 * that holds it and its own id.
 */
package app.ui;

/**
 * Records held by their id. BatchRemoveTask hands each of a store's records to removeEntry, which
 * takes the record out of the store that holds it.
 */
public final class ItemStore {
    public final IntMap entries = new IntMap();

    public static void removeEntry(StoreRecord record) {
        record.store.entries.remove(record.id);
    }
}
