/*
 * Stores one bag's entries in a map keyed by short item id, and locks on the map itself. put adds,
 * replaces or removes an entry from a TimedEvent record, and the lookups and count checks read the
 * map under the same lock. getEntries copies the values under the lock and sorts the copy outside
 * it; listByCategory works on that copy, so it holds no lock while iterating.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * One of the player's item bags, one for each InventoryType. An entry is kept under its slot,
 * which is its item id (ItemEntry2.getSlot), and its def.delay is the quantity held. The entries
 * map is also the lock that the network thread and the windows share.
 */
public final class Table {
	public final HashMap<Short, ItemEntry2> entries = new HashMap<>();
	/**
	 * The slot count that the server grants this bag.
	 */
	public int amount;
	/** The bags that records name by a code, under that code. */
	public static final ByteObjectMap DATA = new ByteObjectMap();

	/**
	 * Adds or replaces the entry of the record's item. A record with no quantity left removes it.
	 */
	public final void put(TimedEvent record) {
		synchronized (this.entries) {
			if (record.delay <= 0) {
				// The key is the record's priority. A delay of 0 or less removes the entry, and
				// does nothing if the item was never held.
				this.entries.remove(record.priority);
			} else {
				this.entries.put(record.priority, new ItemEntry2(record));
			}
		}
	}

	public final void setAmount(int amount) {
		this.amount = amount;
	}

	public final ItemEntry2 getEntry(int slot) {
		synchronized (this.entries) {
			// The map is keyed by Short, so the slot is cast first; an Integer key would never
			// match. Slots past the short range wrap: 70000 becomes 4464.
			return this.entries.get((short) slot);
		}
	}

	/**
	 * A copy of the entries in item order.
	 */
	public final ItemEntry2[] getEntries() {
		ItemEntry2[] items;
		synchronized (this.entries) {
			items = this.entries.values().toArray(new ItemEntry2[0]);
		}
		// Sorting outside the lock keeps the lock short. The sort needs ItemEntry2 to be
		// Comparable.
		Arrays.sort(items);
		return items;
	}

	public final ArrayList<ItemEntry2> listByCategory(ItemCategory category) {
		ArrayList<ItemEntry2> list = new ArrayList<>();
		for (ItemEntry2 entry : this.getEntries()) {
			// Entries without a type are skipped, and the result keeps the sorted order of
			// getEntries.
			if (entry.type != null && entry.type.pocket == category) {
				list.add(entry);
			}
		}
		return list;
	}

	public final int countOf(int slot) {
		ItemEntry2 entry = this.getEntry(slot);
		return entry == null ? 0 : entry.def.delay;
	}

	/**
	 * Whether at least the amount of the item is held. A kind of -1 matches any kind.
	 */
	public final boolean contains(byte kind, int slot, short amount) {
		ItemEntry2 entry = this.getEntry(slot);
		// With 5 held, an amount of 5 passes and 6 fails; a missing entry always fails.
		return entry != null && (kind == -1 || entry.def.kind == kind) && entry.def.delay >= amount;
	}

	/**
	 * An item already held stacks onto its entry; a new one needs a free slot.
	 */
	public final boolean hasSpace(byte kind, int slot, int amount) {
		synchronized (this.entries) {
			ItemEntry2 entry = this.entries.get((short) slot);
			// An entry held under another kind doesn't count as a stack, so the check falls
			// through to the free-slot test.
			if (entry != null && (kind == -1 || entry.def.kind == kind)) {
				return true;
			}
			// Compares with the granted slot count, so while amount is still 0 no new item fits.
			return this.entries.size() < this.amount;
		}
	}
}
