/*
 * Wraps another iterator and forwards hasNext, next and remove to it, so a removal lands in the
 * collection behind source.
 */
package app.ui;

import java.util.Iterator;

/**
 * The cursor that an ActorList hands out. It is its own Iterable, so a for-each over it walks the
 * entries left; remove() drops the entry last returned.
 */
public final class ItemIterator implements Iterator, Iterable {
    public final Iterator source;

    public ItemIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        return this.source.next();
    }

    @Override
    public final void remove() {
        this.source.remove();
    }

    @Override
    public final Iterator iterator() {
        // Returns itself rather than a fresh cursor, so a second for-each over the same object
        // resumes where the first one stopped.
        return this;
    }
}
