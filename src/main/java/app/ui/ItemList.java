/*
 * Iterable wrapper that hands iteration to the ActorList it creates on construction.
 */
package app.ui;

import java.util.Iterator;

public final class ItemList implements Iterable {

    public ActorList items;

    public ItemList() {
        this.items = new ActorList();
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
