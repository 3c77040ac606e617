/*
 * Builds an IndexedEntry for each index that ReverseIterator asks for, holding the store, the key
 * and value at that index, and the index itself.
 */
package app.ui;

public final class IndexedEntryIterator extends ReverseIterator {
    public final UiPanel owner;

    public IndexedEntryIterator(UiPanel owner, BackingStore store) {
        super(store);
        this.owner = owner;
    }

    @Override
    public final Object elementAt(int i) {
        // Reads the owner's current store on every call, not the store given to the constructor.
        BackingStore store = owner.store;
        return new IndexedEntry(store, store.keys[i], store.values[i], i);
    }
}
