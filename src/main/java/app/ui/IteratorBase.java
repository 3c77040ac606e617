/*
 * Scans the table's states array downward, treating state 1 as a full slot; hasNext looks ahead
 * without moving, while advance moves and throws once no full slot is left.
 */
package app.ui;

import java.util.NoSuchElementException;

/**
 * Walks the full slots of a hash table from the last slot down. index is the slot that the last
 * advance landed on.
 */
public abstract class IteratorBase {
	public final ByteHashTable table;
	public int index;

	public IteratorBase(ByteHashTable table) {
		this.table = table;
		this.index = table.states.length;
	}

	public final boolean hasNext() {
		return this.nextIndex() >= 0;
	}

	public final void advance() {
		if ((this.index = this.nextIndex()) < 0) {
			throw new NoSuchElementException();
		}
	}

	public final int nextIndex() {
		byte[] states = this.table.states;
		int slot = this.index;
		// With states {0,1,0,1}, an index of 4 lands on 3, then 1, then -1 once slot 0 is passed.
		while (slot-- > 0 && states[slot] != 1) {
		}
		return slot;
	}

	public void remove() {
		// Acts on the slot of the last advance.
		this.table.markDeleted(this.index);
	}
}
