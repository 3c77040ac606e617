/*
 * A raw Comparator that casts both arguments to GlyphSpec and compares their index fields.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders atlas regions by index, ascending; a region without an index (-1) goes last.
 */
public final class PriorityComparator implements Comparator {
	@Override
	public final int compare(Object first, Object second) {
		int left = ((GlyphSpec) first).index;
		int right = ((GlyphSpec) second).index;
		// Mapping -1 to the largest int sends unindexed regions to the end: indices 3, -1, 0 sort
		// as 0, 3, -1, and two -1 entries compare equal.
		if (left == -1) {
			left = Integer.MAX_VALUE;
		}
		if (right == -1) {
			right = Integer.MAX_VALUE;
		}
		return Integer.compare(left, right);
	}
}
