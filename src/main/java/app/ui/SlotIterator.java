/*
 * Iterates the values of a long-keyed map, using the position and flags kept by the base iterator.
 * It returns itself as its own Iterable.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SlotIterator extends BaseHashIterator implements Iterable, Iterator {

	public SlotIterator(LongObjectMap map) {
		super(map);
	}

	@Override
	public final boolean hasNext() {
		// When the base state is inactive, the iterator is being used nested, which is rejected.
		if (this.active) {
			return this.hasNext;
		} else {
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		}
	}

	@Override
	public final Object next() {
		if (this.hasNext) {
			if (this.active) {
				// Index -1 stands for the zero key
				Object value = this.index == -1 ? this.map.zeroValue : (this.map.values[this.index]);
				// The position just returned is kept, because advance moves the index on to the
				// next entry.
				this.lastIndex = this.index;
				this.advance();
				return value;
			} else {
				throw new GameRuntimeException("#iterator() cannot be used nested.");
			}
		} else {
			throw new NoSuchElementException();
		}
	}

	@Override
	public final Iterator iterator() {
		return this;
	}
}
