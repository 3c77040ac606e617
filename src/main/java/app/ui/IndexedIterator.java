/*
 * Walks an ActorList by index for a ListHolder, reading items from the list but taking the count
 * from the holder's itemCount. Removal goes through the holder and steps the index back, so the
 * next call reads that slot again.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class IndexedIterator extends SetIterator {
	public ActorList list;

	public IndexedIterator(ListHolder holder) {
		super(holder);
		this.list = holder.items;
	}

	@Override
	public final void reset() {
		this.lastIndex = -1;
		this.index = 0;
		this.hasNext = this.owner.itemCount > 0 != false;
	}

	@Override
	public final Object next() {
		if (this.hasNext) {
			if (!this.valid) {
				throw new GameRuntimeException("#iterator() cannot be used nested.");
			} else {
				Object item = this.list.get(this.index);
				this.lastIndex = this.index;
				++this.index;
				this.hasNext = this.index < this.owner.itemCount != false;
				return item;
			}
		} else {
			throw new NoSuchElementException();
		}
	}

	@Override
	public final void remove() {
		// A lastIndex of -1 means nothing is pending removal, so a second remove, or one right
		// after reset, throws.
		if (this.lastIndex >= 0) {
			this.owner.removeIndex(this.lastIndex);
			this.index = this.lastIndex;
			this.lastIndex = -1;
		} else {
			throw new IllegalStateException("next must be called before remove.");
		}
	}

	@Override
	public final ActorList copyRemainingTo(ActorList target) {
		// With size 5 and index 2, items 2 to 4 are appended and the iterator ends exhausted.
		target.addAll(this.list, this.index, this.list.size - this.index);
		this.index = this.list.size;
		this.hasNext = false;
		return target;
	}

	@Override
	public final ActorList copyRemaining() {
		return this.copyRemainingTo(new ActorList(true, this.list.size - this.index));
	}
}
