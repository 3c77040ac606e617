/*
 * A base for walks over a ListHolder that returns itself as its Iterable. A for-each over it
 * therefore resumes the same walk instead of starting a new one.
 */
package app.ui;

import java.util.Iterator;

/**
 * Walks a ListHolder: its owner, the index of the next item, the one handed out last, and
 * whether this walk may still go on. The holder clears valid when it hands out another walk.
 */
public abstract class SetIterator implements Iterable, Iterator {
	public final ListHolder owner;
	public boolean hasNext;
	public boolean valid = true;
	public int index;
	public int lastIndex;

	public SetIterator(ListHolder owner) {
		this.owner = owner;
		// reset runs from this constructor, before a subclass's own field initialisers, so it may
		// rely only on owner and the fields declared here.
		this.reset();
	}

	public abstract void reset();

	public abstract ActorList copyRemainingTo(ActorList target);

	public abstract ActorList copyRemaining();

	@Override
	public final boolean hasNext() {
		// Once the holder clears valid, any further hasNext call throws instead of continuing a
		// stale walk.
		if (!this.valid) {
			throw new GameRuntimeException("#iterator() cannot be used nested.");
		}
		return this.hasNext;
	}

	@Override
	public final Iterator iterator() {
		return this;
	}
}
