/*
 * Keeps a set in insertion order. add and removeIndex update the hash set, the ordered list and
 * the count together, and iterator hands out one live walk at a time, marking the previous walk
 * invalid.
 */
package app.ui;

import java.util.HashSet;

/**
 * A set that keeps its items in the order they were added: the hash set answers membership,
 * the list keeps the order, and itemCount is the number of items.
 */
public class ListHolder {
	public final HashSet<Object> members = new HashSet<>();
	public final ActorList items = new ActorList(true, 16);
	public int itemCount;
	public IndexedIterator walk;

	/** Adds the item at the end unless it is held already; true if it was added. */
	public boolean add(Object item) {
		// HashSet.add returns false for a duplicate, which returns before the list or the count
		// change.
		if (!this.members.add(item)) {
			return false;
		}
		this.items.add(item);
		this.itemCount++;
		return true;
	}

	public Object removeIndex(int index) {
		// The item comes out of the list first, so the set drops that same object.
		Object item = this.items.removeAt(index);
		this.members.remove(item);
		this.itemCount--;
		return item;
	}

	/** A new walk from the first item; the walk handed out before can no longer be used. */
	public IndexedIterator iterator() {
		if (this.walk != null) {
			this.walk.valid = false;
		}
		return this.walk = new IndexedIterator(this);
	}
}
