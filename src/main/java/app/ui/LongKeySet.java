/*
 * Stores long keys in an open-addressing table that runs parallel to ByteHashTable's states array,
 * where state 0 is an empty slot, 1 a used slot and 2 a removed slot. Lookup and insertion start
 * at hash % length and step backwards by a probe from IndexMath.wrapIndex, wrapping past zero.
 * allocate sizes keys to match states, and markDeleted overwrites the slot's key with stamp.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class LongKeySet extends ByteHashTable
{
  public static final long serialVersionUID = 1L;
  public transient long[] keys;
  public long stamp = 0L;

  public int count2 = 0;
  public boolean added;

  @Override
  public int allocate(int capacity)
  {
    capacity = super.allocate(capacity);

    this.keys = new long[capacity];
    return capacity;
  }

  @Override
  public void markDeleted(int index)
  {
    this.keys[index] = this.stamp;
    super.markDeleted(index);
  }

  public final int indexOf(long obj)
  {
    byte[] states = this.states;
    long[] keys = this.keys;
    int length = states.length;
    // Masking the sign bit keeps the modulo non-negative, so a hash of -5 becomes 2147483643.
    int hash = HashUtil.hash(obj) & 0x7FFFFFFF;
    int index = hash % length;
    byte state = states[index];

    if (state == 0) {
      return -1;
    }
    if ((state == 1) && (keys[index] == obj)) {
      return index;
    }

    int length2 = this.keys.length;
    int probe = IndexMath.wrapIndex(length2, 2, hash, 1);

    int loopIndex = index;
    do {
      // Stepping back wraps by adding the length: with length 11, slot 3 and probe 5 the index
      // goes to -2, then to 9. The walk ends at an empty slot or on returning to the start.
      loopIndex -= probe;
      if (loopIndex < 0) {
        loopIndex += length2;
      }
      state = states[loopIndex];

      if (state == 0) {
        break;
      }
      if ((obj == keys[loopIndex]) && (state != 2)) {
        return loopIndex;
      }
    }
    while (loopIndex != index);

    return -1;
  }

  // Returns the slot used for the key, or -slot - 1 when the key is already present.
  public final int insertOrFind(long obj)
  {
    int hash = HashUtil.hash(obj) & 0x7FFFFFFF;
    int index = hash % this.states.length;
    byte state = this.states[index];

    this.added = false;

    if (state == 0) {
      this.added = true;
      putAt(index, obj);
      return index;
    }

    if ((state == 1) && (this.keys[index] == obj)) {
      // A key that is already present returns -slot - 1, so slot 0 gives -1 and slot 4 gives -5;
      // the caller recovers the slot as -r - 1.
      return -index - 1;
    }

    int length = this.keys.length;
    int probe = IndexMath.wrapIndex(length, 2, hash, 1);
    int firstRemoved = -1;

    int i = index;

    // The first removed slot met on the walk is remembered. Reaching an empty slot proves the key
    // is absent, so the key goes into the remembered slot if there is one, or else into the empty
    // slot.
    do { if ((state == 2) && (firstRemoved == -1)) {
        firstRemoved = i;
      }
      i -= probe;
      i += (i < 0 ? length : 0);
      state = this.states[i];

      if (state == 0) {
        if (firstRemoved == -1) {
          this.added = true;
          putAt(i, obj);
          return i;
        }
        break;
      }

      if ((state == 1) && (this.keys[i] == obj)) {
        return -i - 1;
      }
    }

    while (i != index);

    if (firstRemoved == -1) {
      throw new IllegalStateException("No free or removed slots available. Key set full?!!");
    }

    i = firstRemoved;

    putAt(i, obj);
    return i;
  }

  public final void putAt(int index, long key)
  {
    this.keys[index] = key;
    this.states[index] = 1;
  }

  /**
   * Writes two zero bytes, the two factors, stamp and count2. readExternal reads one byte itself
   * and leaves what comes before stamp to super.readExternal, so the field order must match on
   * both sides.
   */
  public void writeExternal(ObjectOutput out)
  {
    try
    {
      out.writeByte(0);

      out.writeByte(0);

      out.writeFloat(this.loadFactor);

      out.writeFloat(this.growthFactor);

      out.writeLong(this.stamp);

      out.writeInt(this.count2);
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }

  @Override
  public void readExternal(ObjectInput in)
  {
    try
    {
      in.readByte();

      super.readExternal(in);

      this.stamp = in.readLong();

      this.count2 = in.readInt();
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }

  /**
   * The unchecked cast to T lets a checked exception escape without being declared. This never
   * returns, and callers write throw rethrow(t) only so the code compiles.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
    throws T
  {
    throw (T) throwable;
  }
}
