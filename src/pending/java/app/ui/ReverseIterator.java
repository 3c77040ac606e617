package app.ui;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates backwards over the occupied slots of an ObjectList,
 * skipping empty and removed slots.
 */

public class ReverseIterator implements Iterator {
    public final ObjectList elements;

    public final ObjectList list;

    public int expectedModCount;
    public int cursor;

    public final ObjectList elementsAlias;

    public ReverseIterator(final ObjectList list) {
        this.list = list;

        expectedModCount = this.list.modCount;
        // Starts past the last slot, so the first step looks at size() - 1 and moves downward.
        cursor = this.list.size();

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

    /**
     * Removes the slot at cursor, which is the one next() last returned. removing is cleared in
     * finally even if removeAt throws.
     */
    public void removeCurrent() {
        if (expectedModCount != list.modCount) {
            throw new ConcurrentModificationException();
        }

        try {
            list.removing = true;

            list.removeAt(cursor);
        } finally {
            list.removing = false;
        }

        // This stays in step with list.modCount only if removeAt lowers it by exactly one.
        expectedModCount--;
    }

    /**
     * Runs the same scan as previousElement but leaves cursor unchanged.
     */
    public boolean hasPrevious() {
        if (expectedModCount != list.modCount) {
            throw new ConcurrentModificationException();
        }

        final Object[] copy = elements.elements;

        int i = cursor;

        for (i = i - 1; i >= 0; i--) {
            final Object entry;

            if ((entry = copy[i]) == ObjectList.EMPTY_SLOT || entry == ObjectList.REMOVED_SLOT) {
                continue;
            }

            break;
        }

        return i >= 0;
    }

    public Object elementAt(final int position) {
        final Object result;

        // Marker slots read as null.
        if ((result = elementsAlias.elements[position]) == ObjectList.EMPTY_SLOT || result == ObjectList.REMOVED_SLOT) {
            return null;
        }

        return result;
    }

    public Object previousElement() {
        if (expectedModCount == list.modCount) {
            final Object[] copy = elements.elements;

            int i = cursor;

            for (i = i - 1; i >= 0; ) {
                final Object element;

                if ((element = copy[i]) == ObjectList.EMPTY_SLOT || element == ObjectList.REMOVED_SLOT) {
                    i--;

                    continue;
                }

                break;
            }

            // Cursor drops to -1 when nothing is left, so every later call throws
            // NoSuchElementException.
            cursor = i;

            if (i >= 0) {
                return elementAt(i);
            }

            throw new NoSuchElementException();
        }

        throw new ConcurrentModificationException();
    }
}
