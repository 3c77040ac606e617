/*
 * Walks an OrderedMap's keys and values by index, filling and returning one reused MapEntry per
 * step, and acts as its own Iterable. The iterating flag, true from construction, gates both
 * hasNext and next.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ObjectArrayIterator implements Iterable, Iterator {
	public final OrderedMap source;
	/**
	 * The same entry object is returned by every next call, so a caller keeping key or value must
	 * copy them before advancing.
	 */
	public MapEntry entry;
	public int index;
	public boolean iterating;

	public ObjectArrayIterator(OrderedMap source) {
		this.entry = new MapEntry();
		this.iterating = true;
		this.source = source;
	}

	@Override
	public final boolean hasNext() {
		if (this.iterating) {
			return this.index < this.source.size;
		} else {
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		}
	}

	@Override
	public final Iterator iterator() {
		return this;
	}

	@Override
	public final Object next() {
		int current = this.index;
		// Running past the end throws NoSuchElementException with the index, and this is checked
		// before the nested-use flag.
		if (current >= this.source.size) {
			throw new NoSuchElementException(String.valueOf(this.index));
		} else if (!this.iterating) {
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		} else {
			MapEntry current2 = this.entry;
			current2.key = this.source.keys[current];
			Object[] values = this.source.values;
			++this.index;
			current2.value = values[current];
			return current2;
		}
	}

	@Override
	public final void remove() {
		// Stepping index back first means the entry just returned by next, at index - 1, is
		// removed, and the following next reads whatever removeIndex leaves at that position.
		--this.index;
		this.source.removeIndex(this.index);
	}
}
