package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ShortHashSet extends ByteHashTable {
	public static final long serialVersionUID = 1L;
	public short emptyValue = 0;
	/**
	 * What a map on this table answers for a missing key.
	 */
	public short defaultValue = 0;
	public transient /* key */ short[] keys;

	public ShortHashSet() {
		super();
	}

	public ShortHashSet(final int initialSize) {
		super(initialSize);
	}

	@Override
	public void readExternal(final ObjectInput in) {
		// The keys array is transient and never written, so only the counts and emptyValue come
		// back here; the slots themselves are not restored.
		try {
			in.readByte();
			super.readExternal(in);
			this.emptyValue = in.readShort();
			this.size = in.readInt();
		} catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public void writeExternal(final ObjectOutput out) {
		// Version
		try {
			// Both version bytes are written as 0, ahead of the table metadata.
			out.writeByte(0);
			out.writeByte(0);
			// Metadata
			out.writeFloat(this.loadFactor);
			out.writeFloat(this.growthFactor);
			// emptyValue,size
			out.writeShort(this.emptyValue);
			out.writeInt(this.size);
		} catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows the original exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

	public int size = 0;

	@Override
	public int allocate(final int capacity) {
		final int allocated = super.allocate(capacity);
		// keys is sized to the allocated length so it can be indexed in parallel with states.
		this.keys = new short[allocated];
		return allocated;
	}

	@Override
	public void markDeleted(final int index) {
		// The slot's key is reset to emptyValue before the base class marks it removed.
		this.keys[index] = this.emptyValue;
		super.markDeleted(index);
	}

	/**
	 * Returns the slot holding key, or -1. Slot states used here: 0 free, 1 occupied, 2 removed.
	 */
	public int indexOf(/* key */ short key) {
		// First attempt
		final int length;
		final byte[] localStates = this.states;
		final /* key */ short[] localData = this.keys;
		// Masking keeps the hash non-negative for negative keys, e.g. key -1 gives 0x7FFFFFFF, so
		// the modulo is never negative.
		final int hash = key & 0x7FFFFFFF;
		int index = hash % (length = localStates.length);
		byte state = localStates[index];
		if (state == 0) {
			return -1;
		} else if (state == 1 && localData[index] == key) {
			return index;
		} else {
			// Probing steps backwards by a fixed offset derived from the hash and wraps at the
			// array start.
			final int offset = IndexMath.wrapIndex(localData.length, 2, hash, 1);
			int i = index;
			do {
				i -= offset;
				if (i < 0) {
					i += localData.length;
				}
				state = this.states[i];
				// A free slot ends the search, since an insert of key would have stopped at or
				// before it.
				if (state == 0) {
					return -1;
				} else if (key == this.keys[i] && state != 2) {
					return i;
				}
			} while (i != index);
			return -1;
		}
	}

	/**
	 * Returns the new slot index when key was inserted, or -index - 1 when it already existed
	 * (slot 0 gives -1); added tells the two apart. size is not changed here.
	 */
	public final int findOrInsert(/* key*/ short key) {
		int length;
		final int index;
		byte state;
		final byte[] localStates = this.states;
		final /* key */ short[] localData = this.keys;
		final int hash = key & 0x7FFFFFFF;
		index = hash % (length = localStates.length);
		state = localStates[index];
		this.added = false;
		if (state == 0) {
			this.added = true;
			this.putAt(index, key);
			return index;
		} else if (state == 1 && localData[index] == key) {
			return -index - 1;
		} else {
			// Probe until the key or a free slot is found, remembering the first removed slot
			final int offset = IndexMath.wrapIndex(length = localData.length, 2, hash, 1);
			int firstDeleted = -1;
			int i = index;
			do {
				// On the first pass i equals index, so a removed home slot is recorded too.
				if (state == 2 && firstDeleted == -1) {
					firstDeleted = i;
				}
				i -= offset;
				if (i < 0) {
					i += length;
				}
				state = this.states[i];
				if (state == 0) {
					// A removed slot is reused only once a free slot proves key is absent further
					// along the chain.
					if (firstDeleted != -1) {
						break;
					} else {
						this.added = true;
						this.putAt(i, key);
						return i;
					}
				} else if (state == 1 && localData[i] == key) {
					return -i - 1;
				} else if (i == index) {
					// A full cycle with no match and no free slot can still reuse a removed slot;
					// with neither, the table is full.
					if (firstDeleted != -1) {
						break;
					}
					throw new IllegalStateException("No free or removed slots available. Key set full?!!");
				}
			} while (true);
			this.putAt(firstDeleted, key);
			return firstDeleted;
		}
	}

	public boolean added;

	/**
	 * Marks the slot occupied; it neither updates size nor sets added.
	 */
	public final void putAt(final int index, final /* key */ short key) {
		this.keys[index] = key;
		this.states[index] = 1;
	}

	public final short getDefaultValue() {
		return this.defaultValue;
	}
}
