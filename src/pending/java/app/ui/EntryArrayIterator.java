package app.ui;

import java.util.Iterator;

public final class EntryArrayIterator extends IteratorBase implements Iterator
{
	public final IntMap2 source;

	public EntryArrayIterator(final IntMap2 source0)
	{
		super(source0);
		this.source = source0;
	}

	/**
	 * Advances first, then reads, so the entry at the newly advanced index is returned.
	 */
	public Object currentEntry()
	{
		advance();
		return this.source.entries[index];
	}

	@Override
	public Object next()
	{
		return this.currentEntry();
	}
}
