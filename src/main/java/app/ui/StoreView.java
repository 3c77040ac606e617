/*
 * A read-only Collection view over a ChatBuffer of MoveInfo. Both iterator and size take a fresh
 * toArray copy, so an iteration sees the store as it was when the iteration began.
 */
package app.ui;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * MoveRegistry's entries as a collection: the live values of its store in slot order, read
 * afresh each time the view is walked.
 */
public final class StoreView extends AbstractCollection<MoveInfo> {
    public final ChatBuffer<MoveInfo> store;

    public StoreView(ChatBuffer<MoveInfo> store) {
        this.store = store;
    }

    @Override
    public Iterator<MoveInfo> iterator() {
        // The iterator from Arrays.asList rejects remove, and AbstractCollection rejects add, so
        // the view never changes the store.
        return Arrays.asList(this.store.toArray(new MoveInfo[0])).iterator();
    }

    @Override
    public int size() {
        // Each call copies the whole store, and the result can differ from the count that an
        // earlier iterator walked.
        return this.store.toArray(new MoveInfo[0]).length;
    }
}
