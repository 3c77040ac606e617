/*
 * Keeps an event bus reference and a map of handlers keyed by entry id, each wrapped in a
 * NamedEntry. Both register and unregister lock the map, and a repeated id replaces the older
 * handler.
 */
package app.ui;

import java.util.HashMap;

public final class ListenerRegistry
{

	public final RecordKind eventBus;

	public final HashMap handlers = new HashMap<>();

	public ListenerRegistry(RecordKind eventBus, RecordEntry... handlers)
	{
		this.eventBus = eventBus;
		for (RecordEntry entry : handlers)
			this.register(entry);
	}

	public final void register(RecordEntry entry)
	{
		NamedEntry named = new NamedEntry(entry);
		synchronized (handlers)
		{
			handlers.put(entry.id, named);
		}

	}

	public final void unregister(int id)
	{
		synchronized (handlers)
		{
			handlers.remove(Integer.valueOf(id));
		}
	}
}
