package app.ui;

import java.util.Arrays;

/**
 * An open-addressing hash set of byte keys.
 */

public abstract class ByteKeySet extends ByteHashTable {
	public static final long serialVersionUID = 1L;

	//key slots, parallel to the states array
	public transient byte[] keys;

	//value written into freed key slots
	public byte emptyValue;

	/**
	* Set when the last insert consumed a free slot.
	*/

	public boolean added;

	public ByteKeySet() {
		// The keys array is filled only when the free marker is non-zero, because a new byte array
		// already holds zeros.
		this.emptyValue = Constants.freeByteKey;
		if (Constants.freeByteKey != 0) {
			Arrays.fill(this.keys, this.emptyValue);
		}
	}

	public ByteKeySet(int initialCapacity) {
		super(initialCapacity);
		this.emptyValue = Constants.freeByteKey;
		if (Constants.freeByteKey != 0) {
			Arrays.fill(this.keys, this.emptyValue);
		}
	}

	/**
	* {@inheritDoc}
	*/

	@Override
	public int allocate(int desiredCapacity) {
		desiredCapacity = super.allocate(desiredCapacity);
		this.keys = new byte[desiredCapacity];
		return desiredCapacity;
	}

	/**
	* Returns {@code true} when current key set contains the specified key.
	*/

	public boolean containsKey2(byte key) {
		return this.indexOf(key) >= 0;
	}

	/**
	* {@inheritDoc}
	* Additionally resets the key slot.
	*/

	@Override
	public void markDeleted(int index) {
		// The key is reset before the parent updates the slot state.
		this.keys[index] = this.emptyValue;
		super.markDeleted(index);
	}

	public int indexOf(byte key) {
		byte[] states = this.states;
		byte[] keys = this.keys;
		// The byte is sign-extended to int, so masking keeps the modulo non-negative, for example
		// -1 becomes 0x7fffffff.
		int key_ = key & 0x7fffffff;

		int baseIndex = key_ % states.length;
		int index = baseIndex;

		//0 - free, 1 - occupied, 2 - removed
		byte state = states[baseIndex];
		if (state == 0) {
			//free slot, key is absent
			return -1;
		}

		if (state == 1 && keys[baseIndex] == key) {
			return baseIndex;
		}

		//probe with a secondary stride
		int stride = IndexMath.wrapIndex(keys.length, 2, key_, 1);

			// Probes step backwards by the stride and wrap. Removed slots are passed over, and
			// only a free slot ends the search.
			do {
				index -= stride;

				if (index < 0) {
					//handle wrapped iterator
					index += keys.length;
				}

				state = states[index];

				if (state == 0) {
					//means that given key wasn't ever inserted into
					break;
				}

				if (key == keys[index] && state != 2) {
					//we have a hit
					return index;
				}

			} while (index != baseIndex);

		return -1;
	}

	public int addKey(byte key) {
		int key_ = key & 0x7fffffff;
		byte[] states = this.states;

		int baseIndex = key_ % states.length;
		int index = baseIndex;

		//0 - free, 1 - occupied, 2 - removed
		byte state = states[baseIndex];
		this.added = false;
		if (state == 0) {
			this.added = true;
			this.putAt(baseIndex, key);
			return baseIndex;
		}

		// An existing key is reported as -index - 1, so index 0 returns -1 and stays apart from a
		// valid slot.
		if (state == 1 && this.keys[baseIndex] == key) {
			//already present, reported as a negative index
			return -baseIndex - 1;
		}

		//probe with a secondary stride
		int stride = IndexMath.wrapIndex(this.keys.length, 2, key_, 1);

			//first removed slot seen along the probe chain
			int firstDeletedSlot = -1;

			do {
				if (state == 2) {
					//mark as removed
					if (firstDeletedSlot == -1) {
						firstDeletedSlot = index;
					}
				}

				index -= stride;

				if (index < 0) {
					//handle wrapped iterator
					index += this.keys.length;
				}

				state = states[index];

				// A free slot proves the key is absent. An earlier removed slot is then reused in
				// preference to this one.
				if (state == 0) {
					//free slot, use it unless a removed slot was seen before
					if (firstDeletedSlot == -1) {
						this.added = true;
						this.putAt(index, key);
						return index;
					}

					break;
				}

				if (state == 1 && this.keys[index] == key) {
					//already exist
					return - index - 1;
				}

			} while (index != baseIndex);

			//scanned all values but found no free or removed slot
			if (firstDeletedSlot == -1) {
				// Reached only when a full cycle met no free or removed slot.
				throw new IllegalStateException("No free or removed slots available. Key set full?!!");
			}

		//found removed value slot, put key into it
		index = firstDeletedSlot;

		//save key
		this.putAt(index, key);

		return index;
	}

	public void putAt(int index, byte key) {
		//store key
		this.keys[index] = key;

		//mark as occupied
		this.states[index] = 1;
	}
}
