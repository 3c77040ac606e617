/*
 * Shared comparator that orders short labels by ascending rank, so rank 2 sorts before rank 5.
 */
package app.ui;

import java.util.Comparator;

public final class PriorityComparator2 implements Comparator {

	public static final PriorityComparator2 INSTANCE;

	@Override
	public final int compare(Object object1, Object object2) {
		// Any argument that is not a ShortLabel throws ClassCastException.
		ShortLabel _object1 = (ShortLabel) object1;
		ShortLabel _object2 = (ShortLabel) object2;
		return _object1.rank - _object2.rank;
	}

	static {
		INSTANCE = new PriorityComparator2();
	}
}
