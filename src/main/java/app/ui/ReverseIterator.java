/*
 * Iterator that walks a HashBase's keys array from the highest slot down. It compares list.size()
 * with a count taken at construction and throws ConcurrentModificationException when they differ.
 * remove lowers that count to keep it in step. cursor holds the slot last returned. hasPrevious
 * scans ahead from cursor without moving it, and next moves it.
 */
package app.ui;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates backwards over the occupied slots of a HashBase,
 * skipping empty and removed slots.
 */

public class ReverseIterator implements Iterator {
    /**
     * elements, list and elementsAlias all refer to the same HashBase that was passed in.
     */
    public final HashBase elements;

    public final HashBase list;

    /**
     * Holds the size seen at construction and is checked against list.size() before each step.
     */
    public int expectedModCount;
    public int cursor;

    public final HashBase elementsAlias;

    public ReverseIterator(final HashBase list) {
        this.list = list;

        expectedModCount = this.list.size();
        // Starts past the last slot, so the first step looks at the last slot and moves downward.
        cursor = this.list.getCapacity();

        elements = list;
        elementsAlias = list;
    }

    @Override
    public Object next() {
        return previousElement();
    }

    @Override
    public boolean hasNext() {
        return hasPrevious();
    }

    @Override
    public void remove() {
        removeCurrent();
    }

    public void removeCurrent() {
        if (expectedModCount != list.size()) {
            throw new ConcurrentModificationException();
        }

        try {
            // removing is set only around removeAt and is cleared in the finally block, even if
            // removeAt throws.
            list.removing = true;

            // cursor is the slot of the element next last returned, so that slot is the one
            // removed.
            list.removeAt(cursor);
        } finally {
            list.removing = false;
        }

        // This stays in step with list.size() only if removeAt lowers it by exactly one.
        expectedModCount--;
    }

    public boolean hasPrevious() {
        if (expectedModCount != list.size()) {
            throw new ConcurrentModificationException();
        }

        final Object[] copy = elements.keys;

        int i = cursor;

        // Example: keys [a, EMPTY, b, REMOVED] with cursor 4. Slot 3 is skipped, slot 2 holds b,
        // so the result is true and cursor stays 4.
        for (i = i - 1; i >= 0; i--) {
            final Object entry;

            if ((entry = copy[i]) == HashBase.EMPTY || entry == HashBase.REMOVED) {
                continue;
            }

            break;
        }

        return i >= 0;
    }

    public Object elementAt(final int position) {
        final Object result;

        // Returns null for an empty or removed slot; previousElement calls it only on an occupied
        // slot.
        if ((result = elementsAlias.keys[position]) == HashBase.EMPTY || result == HashBase.REMOVED) {
            return null;
        }

        return result;
    }

    public Object previousElement() {
        if (expectedModCount == list.size()) {
            final Object[] copy = elements.keys;

            int i = cursor;

            // The scan is the same as in hasPrevious, but the slot found is stored in cursor. When
            // none is found, cursor becomes -1 before NoSuchElementException is thrown.
            for (i = i - 1; i >= 0; ) {
                final Object element;

                if ((element = copy[i]) == HashBase.EMPTY || element == HashBase.REMOVED) {
                    i--;

                    continue;
                }

                break;
            }

            cursor = i;

            if (i >= 0) {
                return elementAt(i);
            }

            throw new NoSuchElementException();
        }

        throw new ConcurrentModificationException();
    }
}
