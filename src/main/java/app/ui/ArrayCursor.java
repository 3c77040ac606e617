/*
 * Iterator over a fixed array that its owner can switch off through active. Both hasNext and next
 * throw while it is off, so a stale cursor fails instead of reading on.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an array from index; an owner that hands out two of these marks the one in use active,
 * and the other fails when it is still iterated.
 */
public final class ArrayCursor implements Iterator {
    public final Object[] items;
    public int index;
    public boolean active = true;

    public ArrayCursor(Object[] items) {
        this.items = items;
    }

    @Override
    public final boolean hasNext() {
        if (!this.active) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        return this.index < this.items.length;
    }

    @Override
    public final Object next() {
        // The bounds check comes first, so a finished cursor throws NoSuchElementException with
        // the failing index even when inactive.
        if (this.index >= this.items.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
        }
        if (!this.active) {
            throw new GameRuntimeException("#iterator() cannot be used nested.");
        }
        return this.items[this.index++];
    }
}
