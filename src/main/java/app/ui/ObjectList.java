/*
 * An ordered item list exposed through ComponentContainer, with a parallel values list; inserting
 * notifies each listener in components with the inserted index as both start and end.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class ObjectList extends ComponentContainer {
	public final ArrayList items;
	/** The value beside each item, by the same index: ItemTableModel shows it in its value column. */
	public final ArrayList values = new ArrayList();

	public ObjectList() {
		this.items = new ArrayList();
	}

	/**
	 * Copies the given collection, so later changes to it do not reach this list.
	 */
	public ObjectList(Collection items) {
		this.items = new ArrayList(items);
	}

	public ObjectList(Object... items) {
		this.items = new ArrayList(Arrays.asList(items));
	}

	@Override
	public final Object get(int index) {
		return items.get(index);
	}

	@Override
	public final int size() {
		return items.size();
	}

	public final void append(Object item) {
		insert(items.size(), item);
	}

	public final void insert(int index, Object item) {
		items.add(index, item);

		if (components != null)
			for (Listener listener : components)
				listener.onInserted(index, index);
	}

	/**
	 * Matches by equals and returns -1 when absent.
	 */
	public final int indexOfString(String object) {
		return items.indexOf(object);
	}
}
