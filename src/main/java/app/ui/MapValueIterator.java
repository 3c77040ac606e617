/*
 * Iterates an OrderedMap's values array by index up to the map's size, and serves as its own
 * Iterable so it can drive a for-each loop. hasNext and next throw GameRuntimeException while
 * iterating is false. remove steps index back one and removes that slot, so the next call to next
 * returns the element that slid into it.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an OrderedMap's values in insertion order. The map hands out two in turn, so a third
 * nested walk makes the oldest one throw.
 */
public final class MapValueIterator implements Iterable, Iterator {
	public final OrderedMap source;
	public int index;
	public boolean iterating;

	public MapValueIterator(OrderedMap source) {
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
		if (this.index >= this.source.size) {
			throw new NoSuchElementException(String.valueOf(this.index));
		} else if (!this.iterating) {
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		}
		return this.source.values[this.index++];
	}

	@Override
	public final void remove() {
		--this.index;
		this.source.removeIndex(this.index);
	}
}
