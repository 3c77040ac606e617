/*
 * Adds a byte array of slot states to OpenHashTable; the array's length is the capacity, and
 * allocate rebuilds it at prime sizes.
 */
package app.ui;

/**
 * An open-addressing hash table that keeps one state byte per slot: 0 free, 1 full, 2 removed.
 * Subclasses keep their keys and values in arrays beside the states.
 */
public abstract class ByteHashTable extends OpenHashTable {
	public transient byte[] states;

	public ByteHashTable() {
		super();
	}

	public ByteHashTable(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	public int getCapacity() {
		return this.states.length;
	}

	/**
	 * Makes room for at least count slots and returns the capacity chosen, a prime.
	 */
	@Override
	public int allocate(int count) {
		int capacity = PrimeTable.nextPrime(count);
		this.states = new byte[capacity];
		// Keeps at least one slot free: capacity 11 gives threshold 8 at load factor 0.75 and 10
		// at 1.0.
		this.threshold = Math.min(capacity - 1, (int)((float)capacity * this.loadFactor));
		this.remaining = capacity - this.count;
		return capacity;
	}

	public void markDeleted(int index) {
		// Marks the slot as removed rather than free, and lowers count while remaining stays as it
		// was.
		this.states[index] = 2;
		--this.count;
	}
}
