/*
 * Iterates an IntMap's values array: each next call advances the inherited index, then returns the
 * value stored at that slot.
 */
package app.ui;

import java.util.Iterator;

public final class EntryArrayIterator extends IteratorBase implements Iterator
{
	public final IntMap source;

	public EntryArrayIterator(final IntMap source0)
	{
		super(source0);
		this.source = source0;
	}

	public Object currentEntry()
	{
		advance();
		return this.source.values[index];
	}

	@Override
	public Object next()
	{
		return this.currentEntry();
	}
}
