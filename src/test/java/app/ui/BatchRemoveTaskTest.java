/*
 * Fills an ItemStore with three records, each holding its store and the id it is keyed under.
 * Running BatchRemoveTask must then leave no entries, so key 17 is gone too.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class BatchRemoveTaskTest {
    @Test
    void everyRecordOfTheStoreIsRemoved() {
        ItemStore store = new ItemStore();
        for (int id : new int[]{3, 17, 40}) {
            StoreRecord record = new StoreRecord();
            record.store = store;
            record.id = id;
            store.entries.put(id, record);
        }

        new BatchRemoveTask(store).run();

        assertEquals(0, store.entries.size);
        assertFalse(store.entries.containsKey(17));
    }
}
