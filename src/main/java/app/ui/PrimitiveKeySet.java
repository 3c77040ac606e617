package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Open-addressed int set with double hashing. Per slot, states holds 0 empty, 1 full or 2 removed,
 * and stamps holds the key.
 */
public abstract class PrimitiveKeySet extends ByteHashTable {

	public static final long serialVersionUID = 1L;

	public transient int[] stamps;

	public int stamp = 0;

	public short flags = 0;

	@Override
	public int allocate(int newCapacity) {
		int cap = super.allocate(newCapacity);
		// stamps is rebuilt with every allocation so it always matches the table size.
		stamps = new int[cap];
		return cap;
	}


	@Override
	public void markDeleted(int index) {
		// Add stamp for removed key
		stamps[index] = stamp;
		super.markDeleted(index);
	}

	/**
	 * Locates the index of the given key in the table.
	 *
	 * @param tag the key
	 * @return the index or
	 *
	 *         <pre>
	 * -1</pre>
	 * if the key was not in the table
	 */
	public final int indexOfKey(int tag) {
		byte[] states = this.states;
		int[] stamps = this.stamps;
		// Masking the sign bit keeps the modulus non-negative.
		int tbl = states.length, hash = tag & 0x7fffffff, start = hash % tbl, idx = start, stp;

		if (states[idx] == 0)
			return -1;
		if (states[idx] == 1 && stamps[idx] == tag)
			return idx;

		// The probe steps backwards by a hash-derived stride, wraps below zero, and ends at an
		// empty slot or back at start.
		stp = IndexMath.wrapIndex(stamps.length, 2, hash, 1);
		idx = start;
		while (true) {
			idx -= stp;
			if (idx < 0) {
				idx += stamps.length;
			}

			if (states[idx] == 0) {
				return -1; // key not found.
			}

			if (tag == stamps[idx] && states[idx] != 2) {
				return idx; // Key found
			}

			if (idx == start) {
				idx = -1;
				return idx;
			}
		}
	}

	/**
	 * Locates the index at which the given stamp can be inserted. If
	 * there is already a stamp like this in the table, the index of
	 * the existing entry is
	 * <em>-index-1</em>.
	 *
	 * @param 	stamp a value
	 * @return 	the table index.
	 */
	public final int findSlot(int stamp) {
		// Returns the new index, or -idx-1 when the stamp is already there; slotAdded reports
		// whether an empty slot was filled.
		byte[] states = this.states;
		int tbl = states.length;
		int hash = stamp & 0x7fffffff;
		int index = hash % tbl;
		int firstRemoved = -1;
		int stpd, idx;
		byte stat = states[index];
		slotAdded = false;

		if (stat == 0) {
			// empty, all done
			slotAdded = true;
			markSlot(index, stamp);
			return index;
		}

		if (stat == 1 && stamps[index] == stamp) {
			// already stored
			return -index - 1;
		}

		// already FULL or REMOVED, must probe.
		// compute the double hash
		stpd = IndexMath.wrapIndex(stamps.length, 2, hash, 1);

		idx = index;
		while (true) {
			if (stat == 2 && firstRemoved == -1) {
				// Track first REMOVED cell
				firstRemoved = idx;
			}
			idx -= stpd;
			if (idx < 0) {
				idx += stamps.length;
			}

			stat = states[idx];
			if (stat == 0) {
				// empty cell: use it unless a REMOVED cell came first
				if (firstRemoved == -1) {
					slotAdded = true;
					markSlot(idx, stamp);
					return idx;
				}
				break;
			}
			if (stat == 1 && stamps[idx] == stamp) {
				// stamp already stored at idx
				return -idx - 1;
			}

			if (idx == index) {
				// whole table probed: reuse the first REMOVED slot, if any
				if (firstRemoved != -1) {
					break;
				}
				throw new IllegalStateException("No free or removed slots available. Key set full?!!");
			}
		}

		// The first removed slot on the probe path is reused ahead of the later empty one.
		if (firstRemoved != -1)
			idx = firstRemoved;
		markSlot(idx, stamp);
		return idx;
	}

	public boolean slotAdded;

	public final void markSlot(int idx, int i) {
		stamps[idx] = i;
		states[idx] = 1;
	}

	/**
	 * readExternal reads one byte itself and passes the rest before stamp to the superclass, so
	 * this field order must stay in step.
	 */
	public void writeExternal(ObjectOutput out)  {
		try {
			out.writeByte(0);
			out.writeByte(0);
			out.writeFloat(loadFactor);
			out.writeFloat(growthFactor);
			out.writeInt(stamp);
			out.writeShort(flags);
		} catch (Throwable $ex) {
			throw rethrow($ex);
		}
	}

	@Override
	public void readExternal(ObjectInput in)  {
		try {
			in.readByte();
			super.readExternal(in);
			stamp = in.readInt();
			flags = in.readShort();
		} catch (Throwable $ex) {
			throw rethrow($ex);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
