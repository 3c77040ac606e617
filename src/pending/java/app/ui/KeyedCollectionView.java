package app.ui;

import java.util.Iterator;

/**
 * Key view of a KeyedStore; removal and lookup go straight to the backing map.
 */
public final class KeyedCollectionView extends CollectionView {
	public final KeyedStore map;

	public KeyedCollectionView(KeyedStore map) {
		super(map, 0);
		this.map = map;
	}

	@Override
	public final Iterator iterator() {
		return new KeyIterator(map);
	}

	@Override
	public final boolean removeElement(Object o) {
		return map.remove(o) != null;
	}

	@Override
	public final boolean containsElement(Object o) {
		return map.indexOfKey(o) >= 0;
	}
}
