/*
 * Comparator that orders items by descending amount, breaking ties by descending rarity, then
 * durability, then slot.
 */
package app.ui;

import java.util.Comparator;

public final class ItemComparator implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		int result;
		Item item1, item2;

		// Subtracting item1 from item2 puts larger values first, e.g. amounts 3 and 5 give 5-3=2,
		// so o1 sorts after o2.
		result = (item2 = (Item) o2).amount - (item1 = (Item) o1).amount;
		if (result == 0) {
			if (item1.rarity != item2.rarity) {
				result = item2.rarity - item1.rarity;
			} else if (item1.durability != item2.durability) {
				result = item2.durability - item1.durability;
			} else {
				result = item2.slot - item1.slot;
			}
		}
		return result;
	}

}
