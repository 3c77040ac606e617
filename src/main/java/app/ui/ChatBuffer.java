/*
 * Adds a values array to the short-keyed hash set. The array is kept the same length through
 * allocate and rehash, and a slot's value is cleared whenever the slot is deleted. Lookups use the
 * inherited indexOf and findOrInsert.
 */
package app.ui;

import java.util.Arrays;

/**
 * Map from short keys to objects. values runs parallel to keys and states; slot state 1 marks a
 * live entry, and an absent key reads as null.
 */
public final class ChatBuffer<V> extends ShortHashSet implements Iterable<V> {

	public transient Object[] values;

	public ChatBuffer() {
		super();
	}

	public ChatBuffer(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	public final int allocate(int size) {
		int allocated = super.allocate(size);
		// The values array takes the size the superclass returns, which may differ from the size
		// asked for.
		values = new Object[allocated];
		return allocated;
	}

	@Override
	public final void rehash(int newCapacity) {
		int oldCapacity = keys.length;
		short[] oldKeys = keys;
		Object[] oldVals = values;
		byte[] oldStates = states;

		keys = new short[newCapacity];
		values = new Object[newCapacity];
		states = new byte[newCapacity];

		// Walks the old slots from the end and reinserts each live key, putting its value at the
		// slot findOrInsert gives.
		for (int i = oldCapacity; i-- > 0;) {
			if (oldStates[i] == 1) {
				values[findOrInsert(oldKeys[i])] = oldVals[i];
			}
		}
	}

	/** Returns the previous value, or null for a new key. */
	public final Object put(final short key, final Object value) {
		int index = findOrInsert(key);
		Object previous = null;
		// findOrInsert returns the slot for a new key and -(slot + 1) for an existing one, so -4
		// means slot 3 already holds the key.
		boolean isNewMapping = index >= 0;
		if (!isNewMapping) {
			index = -index - 1;
			previous = values[index];
		}
		values[index] = value;
		if (isNewMapping) {
			// Only a new key calls insert; replacing a value leaves the set's bookkeeping as it
			// was.
			insert(added);
		}
		return previous;
	}

	public final Object get(final short key) {
		final int index = super.indexOf(key);
		return index < 0 ? null : values[index];
	}

	/** The slot of key, or a negative number when it is absent. */
	public final int indexOf(final short key) {
		return super.indexOf(key);
	}

	public final boolean contains(final short key) {
		return super.indexOf(key) >= 0;
	}

	public final void removeAt(final int index) {
		markDeleted(index);
	}

	@Override
	public final void markDeleted(final int index) {
		// The value is cleared before the slot is freed, so the map no longer references the
		// object.
		values[index] = null;
		super.markDeleted(index);
	}

	@Override
	public final void clear() {
		super.clear();
		// Keys go back to emptyValue and states to 0, which marks every slot free.
		Arrays.fill(keys, 0, keys.length, emptyValue);
		Arrays.fill(values, 0, values.length, null);
		Arrays.fill(states, 0, states.length, (byte) 0);
	}

	/** The live values in slot order, in array or, when it is too small, a new one of its type. */
	public final <T> T[] toArray(T[] array) {
		int live = 0;
		for (int i = 0; i < states.length; i++) {
			if (states[i] == 1) {
				live++;
			}
		}
		if (array.length < live) {
			// Arrays.copyOf keeps the runtime component type. A larger given array keeps its
			// entries past the live count untouched.
			array = Arrays.copyOf(array, live);
		}
		int n = 0;
		for (int i = 0; i < states.length; i++) {
			if (states[i] == 1) {
				array[n++] = (T) values[i];
			}
		}
		return array;
	}

	/** The live values, from the last slot down. */
	@Override
	@SuppressWarnings("unchecked")
	public final java.util.Iterator<V> iterator() {
		return new ItemArrayIterator(this);
	}
}
