/*
 * An int-to-int hash map that uses open addressing with linear probing over parallel keys and
 * values arrays. Key 0 marks an empty slot, so the zero key's value is kept in separate fields
 * instead. put, get and contains hash a key to a start slot and step forward until they find the
 * key or an empty slot. When the entry count reaches threshold, the table doubles and every key is
 * rehashed.
 */
package app.ui;

import java.util.Arrays;
import java.util.Iterator;

public final class IntIntMap2 implements Iterable {
	public int size;

	public int[] keys;
	public int[] values;

	public int zeroKeyValue;
	public boolean hasZeroKey;

	public final float loadFactor;
	/**
	 * threshold is the table length times loadFactor, and mask wraps probes. shift is mask's
	 * leading zeros: 64 slots give mask 63 and shift 58, so a hash keeps the product's top 6 bits.
	 */
	public int threshold;
	public int shift;
	public int mask;

	public IntIntMap2() {
		this(51, 0.8f);
	}

	public IntIntMap2(int initialCapacity) {
		this(initialCapacity, 0.8f);
	}

	public IntIntMap2(int initialCapacity, float loadFactor) {
		// A load factor below 1 keeps threshold under the table length, so put resizes before the
		// table fills and every probe can end on an empty slot.
		if (loadFactor <= 0f || loadFactor >= 1f) {
			throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
		}

		this.loadFactor = loadFactor;

		int tableSize = HashUtil.tableSize(initialCapacity, loadFactor);
		this.threshold = (int) (tableSize * loadFactor);
		this.mask = tableSize - 1;
		this.shift = Long.numberOfLeadingZeros(mask);

		this.keys = new int[tableSize];
		this.values = new int[tableSize];
	}

	public IntIntMap2(IntIntMap2 map) {
		// Slots are copied by position, so lookups stay correct only when the new arrays have the
		// source's length, and with it the same mask and shift.
		this((int) (map.keys.length * map.loadFactor), map.loadFactor);
		System.arraycopy(map.keys, 0, keys, 0, map.keys.length);
		System.arraycopy(map.values, 0, values, 0, map.values.length);

		size = map.size;

		zeroKeyValue = map.zeroKeyValue;
		hasZeroKey = map.hasZeroKey;
	}

	@Override
	public final String toString() {
		if (size == 0) return "[]";

		StringBuilder buffer = new StringBuilder(32);

		buffer.append('[');
		int[] keys = this.keys;
		int[] values = this.values;
		// Slots are walked from the end. The zero key, or else the first stored key found, is
		// printed without a leading comma, and the second loop resumes at the slot where the first
		// stopped.
		int i = keys.length;
		if (hasZeroKey)
			buffer.append("0=").append(zeroKeyValue);
		else {
			while (i-- > 0) {
				int key = keys[i];
				if (key == 0) continue;

				buffer.append(key).append('=').append(values[i]);
				break;
			}
		}

		while (i-- > 0) {
			int key = keys[i];
			if (key == 0) continue;

			buffer.append(", ").append(key).append('=').append(values[i]);
		}
		buffer.append(']');

		return buffer.toString();
	}

	public transient MapIterator keyIterator;
	public transient MapIterator valueIterator;

	@Override
	public final Iterator iterator() {
		// Each call resets and returns whichever of the two cached iterators was not handed out
		// last time. Two iterations can therefore nest, but a third would reset the first.
		if (keyIterator == null) {
			keyIterator = new MapIterator(this);
			valueIterator = new MapIterator(this);
		}
		if (!keyIterator.reusable) {
			keyIterator.reset();
			keyIterator.reusable = true;
			valueIterator.reusable = false;
			return keyIterator;
		}

		valueIterator.reset();
		valueIterator.reusable = true;
		keyIterator.reusable = false;
		return valueIterator;
	}

	public final void put(int key, int value) {
		if (key == 0) {
			zeroKeyValue = value;
			if (!hasZeroKey) {
				hasZeroKey = true;
				size++;
			}
			return;
		}

		int[] keys = this.keys;
		// The key, widened to long, is multiplied by the constant and shifted right unsigned,
		// which leaves an index below the table length.
		int index = (int) (key * -7046029254386353131L >>> shift);
		int k;
		while ((k = keys[index]) != 0) {
			if (k == key) break;
			index = (index + 1) & mask;
		}

		// The probe stopped on a match or on an empty slot. A match only overwrites the value and
		// leaves size unchanged.
		if (k == key) {
			values[index] = value;
			return;
		}

		keys[index] = key;
		values[index] = value;

		// size includes the zero key.
		if (++size >= threshold) resize(keys.length << 1);
	}

	public final int get(int key, int defValue) {
		if (key == 0) return hasZeroKey ? zeroKeyValue : defValue;

		int[] keys = this.keys;
		int index = (int) (key * -7046029254386353131L >>> shift);
		int k;
		while ((k = keys[index]) != 0) {
			if (k == key) break;
			index = (index + 1) & mask;
		}

		return k == key ? values[index] : defValue;
	}

	public final void clear() {
		if (size == 0) return;

		// Only keys are cleared. The values left behind are never read, because a slot whose key
		// is zero counts as empty.
		Arrays.fill(keys, 0);

		size = 0;
		hasZeroKey = false;
	}

	private void resize(int newSize) {
		int[] keys = this.keys;
		int[] values = this.values;
		int oldSize = keys.length;

		threshold = (int) (newSize * loadFactor);
		mask = newSize - 1;
		shift = Long.numberOfLeadingZeros(mask);

		this.keys = new int[newSize];
		this.values = new int[newSize];

		// Keys are already distinct, so reinsertion only looks for an empty slot and needs no
		// match test. The zero key fields and size carry over unchanged.
		if (size > 0) {
			for (int i = 0; i < oldSize; i++) {
				int key = keys[i];
				if (key != 0) {
					int value = values[i];

					int[] keys2 = this.keys;
					int index = (int) (key * -7046029254386353131L >>> shift);
					while (true)
						if (keys2[index] == 0) {
							keys2[index] = key;
							this.values[index] = value;
							break;
						} else index = (index + 1) & mask;
				}
			}
		}
	}

	@Override
	public final int hashCode() {
		// Entry terms are summed so the result does not depend on slot order, which differs
		// between maps of different capacity.
		int h = size;
		if (hasZeroKey) h += zeroKeyValue;
		int[] keys = this.keys;
		int[] values = this.values;
		int n = keys.length;
		for (int i = 0; i < n; i++) {
			int key = keys[i];
			if (key == 0) continue;
			h += key * 31 + values[i];
		}
		return h;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof IntIntMap2 other)) return false;

		if (other.size != size) return false;
		if (other.hasZeroKey != hasZeroKey) return false;

		if (hasZeroKey && other.zeroKeyValue != zeroKeyValue) return false;

		int[] keys = this.keys;
		int[] values = this.values;
		int n = keys.length;
		for (int i = 0; i < n; i++) {
			int key = keys[i];
			if (key == 0) continue;
			// get returns 0 both for a stored 0 and for a missing key, so contains tells the two
			// apart.
			int otherValue = other.get(key, 0);
			if (otherValue == 0 && !other.contains(key)) return false;
			if (otherValue != values[i]) return false;
		}
		return true;
	}

	private boolean contains(int key) {
		if (key == 0) return hasZeroKey;

		int[] keys = this.keys;
		int index = (int) (key * -7046029254386353131L >>> shift);
		int k;
		while ((k = keys[index]) != 0) {
			if (k == key) break;
			index = (index + 1) & mask;
		}

		return k == key;
	}
}
