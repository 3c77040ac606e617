/*
 * Maps short keys to short values by open addressing: the inherited ShortHashSet keeps keys and
 * per-slot states, and values is a parallel array indexed the same way. A state of 1 marks a live
 * slot, and every scan, comparison, hash and write here visits only those slots; a missing key
 * reads as defaultValue.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class ShortShortMap extends ShortHashSet implements ShortMap {

	public static final long serialVersionUID = 1L;

	public transient short[] values;

	@Override
	public final int allocate(int size) {
		// Uses the capacity the superclass chose so values stays the same length as keys.
		int allocated = super.allocate(size);
		values = new short[allocated];
		return allocated;
	}

	@Override
	public final void rehash(int newCapacity) {
		int oldCapacity = keys.length;
		short[] oldKeys = keys;
		short[] oldVals = values;
		byte[] oldStates = states;

		keys = new short[newCapacity];
		values = new short[newCapacity];
		states = new byte[newCapacity];

		// Each live old entry is placed again by findOrInsert into the fresh arrays and its value
		// follows the key; empty and deleted slots are dropped.
		for (int i = oldCapacity; i-- > 0;) {
			if (oldStates[i] == 1) {
				final short oldKey = oldKeys[i];
				int index = findOrInsert(oldKey);
				values[index] = oldVals[i];
			}
		}
	}

	public final short put(final short key, final short value) {
		int index = findOrInsert(key);
		boolean isNewMapping = true;
		short previous = defaultValue;
		// A negative index means the key already sits at slot -index - 1, e.g. -4 means slot 3;
		// the old value is returned and insert is skipped.
		if (index < 0) {
			index = -index - 1;
			previous = values[index];
			isNewMapping = false;
		}
		values[index] = value;
		if (isNewMapping) {
			insert(added);
		}

		return previous;

	}

	public final boolean contains(final short key) {
		return indexOf(key) >= 0;
	}

	public final short get(final short key) {
		final int index = indexOf(key);
		return index < 0 ? defaultValue : values[index];
	}

	@Override
	public final void clear() {
		super.clear();
		Arrays.fill(keys, 0, keys.length, emptyValue);
		Arrays.fill(values, 0, values.length, defaultValue);
		Arrays.fill(states, 0, states.length, (byte) 0);
	}

	@Override
	public final void markDeleted(final int index) {
		values[index] = defaultValue;
		super.markDeleted(index);
	}

	/**
	 * Returns false at the first live entry that fails the predicate; an empty map returns true.
	 */
	public final boolean allMatch(ShortPairPredicate shortPredicate) {
		final byte[] states = this.states;
		final short[] keys = this.keys;
		final short[] vals = this.values;

		for (int i = keys.length; i-- > 0;) {
			if ((states[i] == 1) && !shortPredicate.test(keys[i], vals[i])) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final boolean equals(final Object o) {
		if (!(o instanceof ShortMap)) {
			return false;
		}
		final ShortMap that = (ShortMap) o;
		if (that.size() != count) {
			return false;
		}
		final short[] values = this.values;
		final byte[] states = this.states;
		final short this_no_entry_value = defaultValue;
		final short that_no_entry_value = that.getDefaultValue();
		for (int i = values.length; i-- > 0;) {
			if (states[i] == 1) {
				final short key = keys[i];
				final short that_value = that.get(key);
				final short this_value = values[i];
				// A differing pair fails only when neither side equals its own map's default
				// value, so entries holding a default value on either side are not compared.
				if ((this_value != that_value) && (this_value != this_no_entry_value) && (that_value != that_no_entry_value)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int hashcode = 0;
		final byte[] states = this.states;
		for (int i = values.length; i-- > 0;) {
			if (states[i] == 1) {
				// Summing key XOR value makes the hash independent of slot order, e.g. key 5 with
				// value 3 adds 6.
				hashcode += (keys[i] ^ values[i]);
			}
		}
		return hashcode;
	}

	@Override
	public final String toString() {
		final StringBuilder buf = new StringBuilder("{");
		boolean last = true;
		final byte[] states = this.states;
		final short[] keys = this.keys;
		final short[] values = this.values;
		for (int i = keys.length; i-- > 0;) {
			if (states[i] == 1) {
				final short key = keys[i];
				final short val = values[i];
				if (last) {
					last = false;
				} else {
					buf.append(", ");
				}
				buf.append(key);
				buf.append("=").append(val);
			}
		}
		buf.append("}");
		return buf.toString();
	}

	@Override
	public final void writeExternal(ObjectOutput out) {
		// Writes a version byte 0, the superclass state, the entry count, then each live key and
		// value as shorts from the highest slot down.
		try {
			// VERSION
			out.writeByte(0);

			// SUPER
			super.writeExternal(out);

			// NUMBER OF ENTRIES
			out.writeInt(count);

			// ENTRIES
			for (int i = states.length; i-- > 0;) {
				if (states[i] == 1) {
					out.writeShort(keys[i]);
					out.writeShort(values[i]);
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final void readExternal(ObjectInput in) {
		try {
			// VERSION
			in.readByte();

			// SUPER
			super.readExternal(in);

			// NUMBER OF ENTRIES
			int size = in.readInt();
			// Sizes the table for the stored count before the entries are added again through put.
			allocate(size);

			// ENTRIES
			while (size-- > 0) {
				short key = in.readShort();
				short val = in.readShort();
				put(key, val);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/** Rethrows any throwable, checked or not, without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to the type variable lets any checked throwable escape a method that
		// declares none.
		throw (T) thrown;
	}
}
