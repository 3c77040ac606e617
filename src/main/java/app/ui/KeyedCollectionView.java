package app.ui;

import java.util.Iterator;

/**
 * Key view of an OpenHashMap; removal and lookup go straight to the backing map.
 */
public final class KeyedCollectionView extends CollectionView {
	public final OpenHashMap map;

	public KeyedCollectionView(OpenHashMap map) {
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
		return map.findIndex(o) >= 0;
	}
}
