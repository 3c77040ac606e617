/*
 * Abstract set whose contains and remove go to hooks in the subclass. Its size is read from the
 * backing map's size field on every call, so it follows later changes to the map.
 */
package app.ui;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Set view over an OpenHashMap: reading and removal go to the map, and the size is the map's.
 * The second constructor argument is not used.
 */
public abstract class CollectionView extends AbstractSet {
	public final OpenHashMap backing;

	public CollectionView(OpenHashMap backing, int init) {
		this.backing = backing;
	}

	@Override
	public abstract Iterator iterator();

	public abstract boolean removeElement(Object o);

	public abstract boolean containsElement(Object o);

	@Override
	public final boolean contains(Object o) {
		return containsElement(o);
	}

	@Override
	public final boolean remove(Object o) {
		return removeElement(o);
	}

	@Override
	public final int size() {
		return backing.size;
	}
}
