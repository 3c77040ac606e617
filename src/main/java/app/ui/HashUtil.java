/*
 * Gathers sizing and hashing helpers for the primitive tables, and is also a small linear-probing
 * set of objects. The set's table length is a power of two, so a start index is hashCode & (length
 * - 1), and null marks an empty slot. add walks until it meets an equal object or a null slot.
 * Once size passes length times threshold, add doubles the table through resize. iterator walks a
 * snapshot.
 */
package app.ui;

/**
 * Sizes and hashes for the primitive hash tables.
 */
public final class HashUtil {
	/**
	 * The key value of a byte table's empty slots.
	 */
	public static final byte NO_ENTRY_BYTE = 0;
	/**
	 * The value that a double table answers for a missing key.
	 */
	public static final double DEFAULT_VALUE = 0.0D;

	/**
	 * The high and low halves of the long folded together.
	 */
	public static int hash(long value) {
		// For example 1L << 32 folds to 1, and 0x100000001L folds to 0.
		return (int)(value ^ (value >>> 32));
	}

	/**
	 * The power of two that holds capacity entries without passing the load factor, at least 2.
	 */
	public static int tableSize(int capacity, float loadFactor) {
		if (capacity < 0) {
			throw new IllegalArgumentException("capacity must be >= 0: " + capacity);
		}
		// 51 at 0.8 needs 63.75, rounded up to 64, already a power of two; 10 needs 13, whose
		// highest bit 8 is doubled to 16; 0 gives 2.
		int needed = Math.max(2, (int)Math.ceil((double)capacity / loadFactor));
		int size = Integer.highestOneBit(needed);
		if (size < needed) {
			size <<= 1;
		}
		// A need past 2^30 doubles out of int range into a negative size, which is refused here.
		if (size <= 0 || size > 1 << 30) {
			throw new IllegalArgumentException("The required capacity is too large: " + capacity);
		}
		return size;
	}

	// An open-addressed set of objects, as the texture store keeps its pages in one.
	public Object[] table;
	public int size;
	/** The load factor the table is sized by. */
	public float threshold = 0.8F;

	public HashUtil() {
		// 51 at 0.8 gives a table of 64.
		this(51);
	}

	public HashUtil(int capacity) {
		this.table = new Object[tableSize(capacity, this.threshold)];
	}

	public static int requiredCapacity(int capacity, float loadFactor) {
		return tableSize(capacity, loadFactor);
	}

	/** False when the set already holds the object. */
	public final boolean add(Object value) {
		int mask = this.table.length - 1;
		// value must not be null: its hashCode is called, and null already means an empty slot.
		int i = value.hashCode() & mask;
		for (Object o; (o = this.table[i]) != null; i = (i + 1) & mask) {
			if (o.equals(value)) {
				return false;
			}
		}
		this.table[i] = value;
		// With 64 slots at 0.8, the 52nd add passes 51.2 and doubles the table to 128.
		if (++this.size > this.table.length * this.threshold) {
			resize(this.table.length << 1);
		}
		return true;
	}

	/**
	 * newSize must be a power of two for the mask; stored objects are distinct, so they are placed
	 * without equality checks, and size stays as it is.
	 */
	public final void resize(int newSize) {
		Object[] old = this.table;
		this.table = new Object[newSize];
		for (Object o : old) {
			if (o != null) {
				int i = o.hashCode() & (newSize - 1);
				while (this.table[i] != null) {
					i = (i + 1) & (newSize - 1);
				}
				this.table[i] = o;
			}
		}
	}

	public final java.util.Iterator iterator() {
		// A copy is made, so adds after this call don't show, and remove on the iterator changes
		// only the copy.
		java.util.ArrayList all = new java.util.ArrayList(this.size);
		for (Object o : this.table) {
			if (o != null) {
				all.add(o);
			}
		}
		return all.iterator();
	}
}
