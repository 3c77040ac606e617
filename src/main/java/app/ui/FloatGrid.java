/*
 * Maps int keys to floats using two parallel arrays whose first size keys stay sorted ascending,
 * so lookups can binary-search them. Set either overwrites a value or inserts a new one, shifting
 * later entries right.
 */
package app.ui;

import java.util.Arrays;

/**
 * Sparse int-to-float map kept as sorted keys. indexOf gives the slot in values, or a negative
 * number when the key is absent.
 */
public final class FloatGrid {
	public int[] keys;
	public float[] values;
	public int size;
	public float defaultValue;

	public FloatGrid(int capacity) {
		keys = new int[capacity];
		values = new float[capacity];
	}

	public final int indexOf(int key) {
		return Arrays.binarySearch(keys, 0, size, key);
	}

	public final boolean contains(int key) {
		return indexOf(key) >= 0;
	}

	public final void set(int key, float value) {
		int slot = indexOf(key);
		if (slot >= 0) {
			values[slot] = value;
			return;
		}
		// This turns binarySearch's negative result into the insertion point. For example, with
		// keys {2, 7} and key 5 the search returns -2, which gives slot 1.
		slot = -slot - 1;
		if (size == keys.length) {
			// Growing to size*2+1 also handles a capacity of 0, which grows to 1.
			keys = Arrays.copyOf(keys, size * 2 + 1);
			values = Arrays.copyOf(values, keys.length);
		}
		System.arraycopy(keys, slot, keys, slot + 1, size - slot);
		System.arraycopy(values, slot, values, slot + 1, size - slot);
		keys[slot] = key;
		values[slot] = value;
		size++;
	}
}
