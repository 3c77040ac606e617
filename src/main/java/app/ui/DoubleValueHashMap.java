/*
 * Maps object keys to primitive doubles using open addressing over parallel keys and values
 * arrays, where EMPTY and REMOVED mark unused key slots. The inherited find, insert and removeAt
 * handle slot placement, while this class keeps the values aligned with the keys. Equality,
 * hashing, text and serialization all walk the slots from the highest index down.
 */
package app.ui;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class DoubleValueHashMap extends HashBase implements Tagged {
	public static final long serialVersionUID = 1L;
	public transient double[] values;
	/**
	 * This value is treated as absent: removed and rehashed slots are reset to it, and equals
	 * compares against it.
	 */
	public double defaultValue = HashUtil.DEFAULT_VALUE;

	@Override
	public final int allocate(int capacity) {
		// The base may return a capacity other than the one requested, so values is sized from
		// that result to stay index-parallel with keys.
		capacity = super.allocate(capacity);
		this.values = new double[capacity];
		return capacity;
	}

	@Override
	public final void rehash(int newCapacity) {
		int i = this.keys.length;
		Object[] oldlab = this.keys;
		double[] oldvals = this.values;
		this.keys = new Object[newCapacity];
		Arrays.fill(this.keys, EMPTY);
		this.values = new double[newCapacity];
		Arrays.fill(this.values, this.defaultValue);

		while (true) {
			--i;
			if (i < 0) {
				return;
			}

			Object o = oldlab[i];
			// find returns a free slot index, or a negative encoded slot when the key is already
			// present, so a negative result here means two old entries compare equal.
			if (o != EMPTY && o != REMOVED) {
				int newIndex = this.find(o);
				if (newIndex < 0) {
					throw duplicateKey("", this.keys[-newIndex - 1], o);
				}

				this.keys[newIndex] = o;
				this.values[newIndex] = oldvals[i];
			}
		}
	}

	@Override
	public final void removeAt(int index) {
		this.values[index] = this.defaultValue;
		super.removeAt(index);
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof Tagged)) {
			return false;
		}
		Tagged other = (Tagged) obj;
		if (((HashBase) other).count != this.count) {
			return false;
		}
		try {
			int start = this.count;
			int index = this.getCapacity();
			// Each pass first peeks for the next live slot below the cursor and returns true when
			// none remain, then moves the cursor there and compares. For example, live slots 5 and
			// 2 in capacity 8 are checked as 5, then 2, and the peek from 2 ends the loop. If
			// count changes, the loop exits into the ConcurrentModificationException.
			while (start == this.count) {
				// look for a further live slot without moving the cursor
				Object[] keys = this.keys;
				int next = index;
				while (next-- > 0) {
					Object o = keys[next];
					if (o != EMPTY && o != REMOVED) {
						break;
					}
				}

				if (next < 0) {
					return true;
				}

				if (start != this.count) {
					throw new ConcurrentModificationException();
				}

				keys = this.keys;
				while (index-- > 0) {
					Object o = keys[index];
					if (o != EMPTY && o != REMOVED) {
						break;
					}
				}

				if (index < 0) {
					throw new NoSuchElementException();
				}

				Object key = this.keys[index];
				double v = this.values[index];
				DoubleValueHashMap that = (DoubleValueHashMap) other;
				int otherIndex = that.indexOf(key);
				double otherV = otherIndex < 0 ? that.defaultValue : that.values[otherIndex];
				// An entry holding the default matches only if the other map stores its own
				// default for that key. Otherwise the values must be exactly equal, so 0.0 matches
				// -0.0 but NaN matches nothing.
				if (v == this.defaultValue) {
					if (otherV != that.defaultValue || that.indexOf(key) < 0) {
						return false;
					}
				} else if (v != otherV) {
					return false;
				}
			}
			throw new ConcurrentModificationException();
		} catch (ClassCastException e) {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		int hash = 0;
		int i = this.values.length;

		while (true) {
			--i;
			if (i < 0) {
				return hash;
			}

			Object o = this.keys[i];
			if (o != EMPTY && o != REMOVED) {
				double v = this.values[i];
				assert !Double.isNaN(v) : "Values of NaN are not supported.";

				long bits = Double.doubleToLongBits(v);
				int hashVal = (int) (bits ^ bits >>> 32);
				// Each entry adds its value hash XOR its key hash, and the addition makes the sum
				// independent of slot order. A null key contributes 0.
				hash += hashVal ^ (this.keys[i] == null ? 0 : this.keys[i].hashCode());
			}
		}
	}

	@Override
	public final void writeExternal(ObjectOutput out) {
		try {
			// Writes a leading format byte, then the base state, the default, the count, and count
			// key-value pairs. readExternal reads them back in the same order.
			out.writeByte(0);
			super.writeExternal(out);
			out.writeDouble(this.defaultValue);
			out.writeInt(this.count);
			int i = this.keys.length;

			while (true) {
				--i;
				if (i < 0) {
					return;
				}

				Object o = this.keys[i];
				if (o != REMOVED && o != EMPTY) {
					out.writeObject(o);
					out.writeDouble(this.values[i]);
				}
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public final void readExternal(ObjectInput in) {
		try {
			in.readByte();
			super.readExternal(in);
			this.defaultValue = in.readDouble();
			int size = in.readInt();
			this.allocate(size);

			while (true) {
				--size;
				if (size < 0) {
					return;
				}

				Object key = in.readObject();
				double value = in.readDouble();
				boolean modified = true;
				// A key already present (a negative find result) has its value overwritten without
				// insertion, so a key repeated in the stream keeps its last value.
				int i = this.find(key);
				if (i < 0) {
					i = -i - 1;
					double v = this.values[i];
					modified = false;
				}

				this.values[i] = value;
				if (modified) {
					this.insert(this.consumedFreeSlot);
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder("{");
		Object[] keys = this.keys;
		double[] values = this.values;
		boolean first = true;
		int i = keys.length;

		while (true) {
			--i;
			if (i < 0) {
				b.append("}");
				return b.toString();
			}

			Object o = keys[i];
			if (o != EMPTY && o != REMOVED) {
				double value = values[i];
				if (first) {
					first = false;
				} else {
					b.append(",");
				}

				b.append(o).append("=").append(value);
			}
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// It is declared to return RuntimeException so callers can write throw sneakyThrow(e), but
		// it always throws the original exception itself.
		throw (T) thrown;
	}
}
