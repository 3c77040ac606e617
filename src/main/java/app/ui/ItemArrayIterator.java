/*
 * Iterates a ChatBuffer's values array: next advances the inherited index, then returns the
 * element at that slot.
 */
package app.ui;

import java.util.Iterator;

public final class ItemArrayIterator extends IteratorBase implements Iterator {
    public final ChatBuffer list;

    public ItemArrayIterator(final ChatBuffer list) {
        super(list);
        this.list = list;
    }

    @Override
    public Object next() {
        return this.currentElement();
    }

    public Object currentElement() {
        advance();
        return this.list.values[index];
    }
}
