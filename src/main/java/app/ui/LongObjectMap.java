/*
 * Maps long keys to objects in one table. Key 0 marks an empty slot, so a value for key 0 is held
 * apart in zeroValue and hasZeroKey. put, get and remove find slots through findIndex, which
 * hashes by multiply and shift and wraps with mask. put doubles the table once size reaches
 * threshold, and remove shifts later entries back rather than leaving markers. iterator hands out
 * one of two reusable iterators.
 */
package app.ui;

import java.util.Iterator;

/**
 * A map of long keys to object values, based on open addressing and linear probing.
 */
public final class LongObjectMap implements Iterable {

	/**
	 * size also counts the zero key when it is present.
	 */
	public int size;
	public Object zeroValue;
	public boolean hasZeroKey;

	public long[] keys;
	public Object[] values;

	/**
	 * threshold is the size at which put doubles the table. mask is the table length minus one,
	 * and shift is the leading-zero count of mask, so the top bits of the 64-bit hash give the
	 * index; e.g. length 64 gives mask 63, shift 58, and an index from 0 to 63.
	 */
	public final float loadFactor;
	public int threshold;
	public int shift;
	public int mask;

	/**
	 * Two iterators reused across calls to iterator; see there for how they alternate.
	 */
	public transient EntityIterator iterA;
	public transient EntityIterator iterB;

	public transient SlotIterator keysView;
	public transient SlotIterator valuesView;

	public LongObjectMap() {
		this(51, 0.8f);
	}

	public LongObjectMap(int initialCapacity) {
		this(initialCapacity, 0.8F);
	}

	public LongObjectMap(int initialCapacity, float loadFactor) {
		// The load factor must lie strictly between 0 and 1, so threshold stays below the table
		// length and a free slot always remains for findIndex to stop at.
		if (loadFactor <= 0f || loadFactor >= 1f) {
			throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
		}

		this.loadFactor = loadFactor;
		int tableSize = HashUtil.tableSize(initialCapacity, loadFactor);
		this.threshold = (int) (tableSize * loadFactor);
		this.mask = tableSize - 1;
		this.shift = Long.numberOfLeadingZeros(mask);
		this.keys = new long[tableSize];
		this.values = new Object[tableSize];
	}

	public LongObjectMap(LongObjectMap other) {
		// The arrays are copied slot by slot, which relies on the new table being at least as long
		// as other's; value objects are shared, not copied.
		this((int) (other.keys.length * other.loadFactor), other.loadFactor);
		System.arraycopy(other.keys, 0, keys, 0, other.keys.length);
		System.arraycopy(other.values, 0, values, 0, other.values.length);
		size = other.size;
		zeroValue = other.zeroValue;
		hasZeroKey = other.hasZeroKey;
	}

	public final void put(long key, Object value) {
		long[] tableKeys;
		int i;
		// Key 0 cannot be stored in keys because 0 marks an empty slot there.
		if (key == 0) {
			this.zeroValue = value;
			if (!hasZeroKey) {
				hasZeroKey = true;
				size++;
			}
		} else {
			// findIndex returns the slot when the key is found, or -(slot + 1) for the empty slot
			// where the probe stopped; e.g. -4 means insert at slot 3.
			i = findIndex(key);
			if (i >= 0) {
				Object oldValue = values[i];
				values[i] = value;
			} else {
				i = -(i + 1); // Empty space is available.
				tableKeys = keys;
				tableKeys[i] = key;
				values[i] = value;
				int newSize = ++size;
				// Growth is checked after the insert. Doubling rehashes every non-zero key into
				// the new arrays with the new shift and probes forward to the next free slot.
				if (newSize >= threshold) {
					int segment = keys.length << 1;
					int oldCapacity = tableKeys.length;
					threshold = (int) (segment * loadFactor);
					mask = segment - 1;
					shift = Long.numberOfLeadingZeros(mask);
					long[] oldKeys = this.keys;
					Object[] oldValues = this.values;
					keys = new long[segment];
					values = new Object[segment];

					if (size > 0) {
						for (i = 0; i < oldCapacity; i++) {
							long oldKey = oldKeys[i];
							if (oldKey != 0) {
								Object oldValue = oldValues[i];
								long[] newKeys = keys;
								int slot = (int) ((oldKey ^ oldKey >>> 32) * -7046029254386353131L >>> shift);

								while (true) {
									if (newKeys[slot] == 0L) {
										newKeys[slot] = oldKey;
										values[slot] = oldValue;
										break;
									}

									slot = slot + 1 & mask;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null both for an absent key and for a key mapped to null.
	 */
	public final Object get(long key) {
		if (key == 0) {
			return hasZeroKey ? zeroValue : null;
		} else {
			int index = findIndex(key);
			return index >= 0 ? values[index] : null;
		}
	}

	public final void remove(long key) {
		int index;
		if (key == 0) {
			if (!hasZeroKey) {
				return;
			}

			hasZeroKey = false;
			zeroValue = null;
			size--;
		} else {
			index = findIndex(key);
			if (index < 0) {
				return;
			}

			long[] tableKeys = keys;
			Object[] tableValues = values;
			Object oldValue = tableValues[index];
			int segmentMask = mask;

			int nextIndex;
			// Walks the run after the removed slot up to the first empty slot, moving an entry
			// back into the gap when the gap lies between its home slot and its current slot.
			// Distances are taken modulo the table, so findIndex never meets a gap before its key.
			// E.g. length 8, gap 3, entry at 4 with home 2: 2 > 1, so it moves.
			for(nextIndex = index + 1 & segmentMask; (key = tableKeys[nextIndex]) != 0L; nextIndex = nextIndex + 1 & segmentMask) {
				int item = (int) ((key ^ key >>> 32) * -7046029254386353131L >>> shift);
				if ((nextIndex - item & segmentMask) > (index - item & segmentMask)) {
					tableKeys[index] = key;
					tableValues[index] = tableValues[nextIndex];
					index = nextIndex;
				}
			}

			// The last gap left by the shifts is cleared.
			tableKeys[index] = 0L;
			tableValues[index] = null;
			size--;
		}
	}

	/**
	 * Sums size, the zero value's hash, and for each stored key its value times 31 truncated to
	 * int plus its value's hash; a sum ignores slot order, so equal contents hash alike whatever
	 * the table layout.
	 */
	public final int hashCode() {
		int h = size;
		long[] k = keys;
		Object[] v = values;

		long e;
		if (hasZeroKey && zeroValue != null) {
			h += zeroValue.hashCode();
		}

		for (int index = k.length; --index >= 0;) {
			if ((e = k[index]) != 0) {
				h += (int) (e * 31L);
				Object value = v[index];
				if (value != null) {
					h += value.hashCode();
				}
			}
		}

		return h;
	}

	/**
	 * Compares size, zero-key presence and the zero value, then looks up every key of this table
	 * in other.
	 */
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof LongObjectMap)) {
			return false;
		} else {
			LongObjectMap other = (LongObjectMap) obj;
			if (other.size != size) {
				return false;
			} else if (other.hasZeroKey != hasZeroKey) {
				return false;
			} else {
				if (hasZeroKey) {
					if (other.zeroValue == null) {
						if (zeroValue != null) {
							return false;
						}
					} else if (!other.zeroValue.equals(zeroValue)) {
						return false;
					}
				}

				long key = 0;
				long[] k = this.keys;
				Object[] v = this.values;

				for (int i = 0, n = k.length; i < n; ++i) {
					int sign;
					Object value;
					if ((sign = (key = k[i]) < 0L ? -1 : (key == 0L ? 0 : 1)) != 0) {
						// A null value is checked by probing other's table directly, because
						// other.get returns null for a missing key as well.
						if ((value = v[i]) == null) {
							Object found = MapSentinel.NULL_VALUE;
							if (sign == 0) {
								if (other.hasZeroKey) {
									found = other.zeroValue;
								}
							} else {
								int otherIndex = other.findIndex(key);
								if (otherIndex >= 0) {
									found = other.values[otherIndex];
								}
							}

							if (found != null) {
								return false;
							}
						} else if (!value.equals(other.get(key))) {
							return false;
						}

					}
				}

				return true;
			}
		}
	}

	/**
	 * Lists the zero key first when present, then the other entries from the highest slot down, so
	 * order follows table position, not insertion.
	 */
	public final String toString() {
		if (size == 0) {
			return "[]";
		} else {
			StringBuilder buffer = new StringBuilder(32);
			buffer.append('[');
			long[] k = this.keys;
			Object[] v = this.values;
			int i = k.length;
			if (!hasZeroKey) {
				while (--i >= 0) {
					if (k[i] != 0) {
						buffer.append(k[i]);
						buffer.append('=');
						buffer.append(v[i]);
						break;
					}
				}
			} else {
				buffer.append("0=");
				buffer.append(zeroValue);
			}

			while (--i >= 0) {
				if (k[i] != 0) {
					buffer.append(", ");
					buffer.append(k[i]);
					buffer.append('=');
					buffer.append(v[i]);
				}
			}

			buffer.append(']');
			return buffer.toString();
		}
	}

	/**
	 * If iterA is idle it is reset and returned. Otherwise iterB is reset and returned and iterA
	 * is marked idle, so a third call made while both are in use resets iterA.
	 */
	public final java.util.Iterator iterator() {
		BaseHashIterator iterator;
		if (iterA == null) {
			iterA = new EntityIterator(this);
			iterB = new EntityIterator(this);
		}

		iterator = iterA;
		if (!iterator.active) {
			iterator.init();
			iterA.active = true;
			iterB.active = false;
			return iterA;
		} else {
			iterator = iterB;
			iterator.init();
			iterB.active = true;
			iterA.active = false;
			return iterB;
		}
	}

	/**
	 * Probes forward from the hash slot, wrapping with mask, until it meets the key or an empty
	 * slot.
	 */
	public final int findIndex(long key) {
		long[] tableKeys = keys;
		int i = (int) ((key ^ key >>> 32) * -7046029254386353131L >>> shift);

		while (true) {
			long k = tableKeys[i];
			if (k == 0L) {
				return -(i + 1);
			}

			if (k == key) {
				return i;
			}

			i = i + 1 & mask;
		}
	}
}
