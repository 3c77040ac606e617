/*
 * Runnable that walks the values of the source store's entry map and passes each record, in
 * iterator order, to ItemStore.removeEntry.
 */
package app.ui;

import java.util.Iterator;

public final class BatchRemoveTask implements Runnable {
    public final ItemStore source;

    public BatchRemoveTask(ItemStore source) {
        this.source = source;
    }

    @Override
    public final void run() {
        IntMap map = source.entries;
        Iterator iterator = new IntMapValues(map).iterator();
        while (((IteratorBase) iterator).hasNext()) {

            // The generic iterator is cast to EntryArrayIterator because that type exposes
            // currentEntry, which reads the value at its present position.
            EntryArrayIterator iter = (EntryArrayIterator) iterator;

            StoreRecord record = (StoreRecord) iter.currentEntry();

            ItemStore.removeEntry(record);
        }
    }
}
