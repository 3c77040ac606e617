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
		return (int)(value ^ (value >>> 32));
	}

	/**
	 * The power of two that holds capacity entries without passing the load factor, at least 2.
	 */
	public static int tableSize(int capacity, float loadFactor) {
		if (capacity < 0) {
			throw new IllegalArgumentException("capacity must be >= 0: " + capacity);
		}
		int needed = Math.max(2, (int)Math.ceil((double)capacity / loadFactor));
		int size = Integer.highestOneBit(needed);
		if (size < needed) {
			size <<= 1;
		}
		if (size <= 0 || size > 1 << 30) {
			throw new IllegalArgumentException("The required capacity is too large: " + capacity);
		}
		return size;
	}
}
