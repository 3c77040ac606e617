/*
 * Walks the keys of an OrderedMap by position and is its own Iterable, so iterator() returns this
 * same object with its current index. hasNext and next throw while iterating is false, and remove
 * steps the index back before removing.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayListIterator implements Iterable, Iterator {
    public final OrderedMap list;
    public int index;
    public boolean iterating = true;

    @Override
    public final boolean hasNext() {
        if (this.iterating) {
            return this.index < this.list.size;
        } else {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
    }

    @Override
    public final Object next() {
        if (this.index >= this.list.size) {
            throw new NoSuchElementException(String.valueOf(this.index));
        } else if (this.iterating) {
            Object[] keys = this.list.keys;
            int current = this.index++;
            return keys[current];
        } else {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final void remove() {
        // Stepping back first targets the key next just returned: after next returned keys[2],
        // index is 3, so removeIndex(2) runs and index stays at 2.
        --this.index;
        this.list.removeIndex(this.index);
    }

    public ArrayListIterator(OrderedMap list) {
        this.list = list;
    }
}
