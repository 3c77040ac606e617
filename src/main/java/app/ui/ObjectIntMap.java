/*
 * Holds parallel key and value arrays plus the size. mask and shift come from the table size that
 * HashUtil returns, and the walk and removal are left to HashTableIterator.
 */
package app.ui;

/**
 * An open-addressing map from object keys to int values, laid out like IntIntMap2: a key's home
 * slot is the top bits of its hash times the golden-ratio constant, and a run of slots follows it.
 * HashTableIterator walks and removes from its tables.
 */
public final class ObjectIntMap {
	public int size;
	public Object[] keys;
	public int[] values;
	public int shift;
	public int mask;

	public ObjectIntMap(int initialCapacity, float loadFactor) {
		int tableSize = HashUtil.tableSize(initialCapacity, loadFactor);
		this.mask = tableSize - 1;
		// For a table of 16, mask is 15 and shift is 60, so a 64-bit hash product shifted right by
		// 60 leaves 4 bits, one of 16 slots.
		this.shift = Long.numberOfLeadingZeros(mask);
		this.keys = new Object[tableSize];
		this.values = new int[tableSize];
	}
}
