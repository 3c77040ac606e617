/*
 * Open-addressing hash map from int keys to long values. It builds on a base class that supplies
 * the key array values, the slot-state array states, count and the seed returned for missing keys.
 * This class adds the parallel long array values2 and keeps it the same length through allocate
 * and rehash. Lookups probe from hash % capacity, and removal resets the value to seed. Equality,
 * hashing, printing and externalization walk the occupied slots only.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class IntLongMap extends AbstractKeyMap {
   public static final long serialVersionUID = 1L;
   /**
    * Value for the key at the same index in values; it is meaningful only where states holds 1.
    */
   public transient long[] values2;

   @Override
   public final int allocate(int minCapacity) {
      // Uses the capacity the base actually chose, which may differ from the request, so values2
      // stays aligned with the key and state arrays.
      minCapacity = super.allocate(minCapacity);
      this.values2 = new long[minCapacity];
      return minCapacity;
   }

   @Override
   public final void rehash(int newCapacity) {
      int[] oldKeys = this.values;
      int oldCapacity = oldKeys.length;
      long[] oldValues = this.values2;
      byte[] oldStates = this.states;
      this.values = new int[newCapacity];
      this.values2 = new long[newCapacity];
      this.states = new byte[newCapacity];

      // Only occupied slots are carried over and removed ones (state 2) are dropped. findIndex
      // runs against the new arrays, so each key lands where a later probe will look for it.
      for(int i = oldCapacity; i-- > 0; ) {
         if (oldStates[i] == 1) {
            int index = this.findIndex(oldKeys[i]);
            this.values2[index] = oldValues[i];
         }
      }

   }

   public final long getValue(int key) {
      int index = -1;
      byte[] s = this.states;
      int[] keys = this.values;
      // Masking the sign bit keeps the start slot non-negative: key 10 in 7 slots starts at slot
      // 3, and a negative key also maps into 0..6.
      int hash = key & Integer.MAX_VALUE;
      int slot = hash % s.length;
      // slot states: 0 = free, 1 = occupied, 2 = removed
      byte t = s[slot];
      if (t != 0) {
         // A removed slot or a different key at the start slot means probing; a free start slot
         // means the key is absent.
         if (t != 1 || keys[slot] != key) {
            int len = keys.length;
            // probe backwards by a step derived from the hash
            int dv = IndexMath.wrapIndex(len, 2, hash, 1);
            int q = slot;

            do {
               // Stepping below zero wraps around: at slot 1 with step 3 and 7 slots, the next
               // probe is slot 5.
               q -= dv;
               if (q < 0) {
                  q += len;
               }

               t = s[q];
               if (t == 0) {
                  break;
               }

               // Removed slots do not end the probe, since the key may lie further along the
               // chain.
               if (key == keys[q] && t != 2) {
                  index = q;
                  break;
               }
            } while(q != slot);
         } else {
            index = slot;
         }
      }

      // A missing key yields the seed, so callers cannot tell it apart from a stored seed value.
      return index < 0 ? this.seed : this.values2[index];
   }

   @Override
   public final void markDeleted(int index) {
      // The value is reset to seed before the base frees the slot, so no stale value is left
      // behind.
      this.values2[index] = this.seed;
      super.markDeleted(index);
   }

   @Override
   public final boolean equals(Object obj) {
      if (!(obj instanceof IntLongMap)) {
         return false;
      } else {
         IntLongMap other = (IntLongMap)obj;
         if (other.count != this.count) {
            return false;
         } else {
            long[] vals = this.values2;
            byte[] stat = this.states;
            long thisNull = this.seed;
            long thatNull = other.seed;

            for(int i = vals.length; i-- > 0; ) {
               if (stat[i] == 1) {
                  long that = other.getValue(this.values[i]);
                  long val = vals[i];
                  // A mismatch counts only when neither side equals its own map's seed, so an
                  // entry holding the seed matches any value, including a key missing from other.
                  if (val != that && val != thisNull && that != thatNull) {
                     return false;
                  }
               }
            }

            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int h = 0;
      byte[] stat = this.states;

      for(int i = this.values2.length; i-- > 0; ) {
         if (stat[i] == 1) {
            // Summing makes the result independent of slot order.
            h += this.values[i] ^ HashUtil.hash(this.values2[i]);
         }
      }

      return h;
   }

   @Override
   public final String toString() {
      StringBuilder buf = new StringBuilder("{");
      boolean first = true;
      byte[] stat = this.states;
      int[] key = this.values;
      long[] val = this.values2;

      // Walks slots from the highest index down, so entries print in slot order, not insertion
      // order, e.g. {5=9, 2=-1}.
      for(int i = key.length; i-- > 0; ) {
         if (stat[i] == 1) {
            int oneKey = key[i];
            long oneValue = val[i];
            if (first) {
               first = false;
            } else {
               buf.append(", ");
            }

            buf.append(oneKey);
            buf.append("=");
            buf.append(oneValue);
         }
      }

      buf.append("}");
      return buf.toString();
   }

   @Override
   public final void writeExternal(ObjectOutput out) {
      try {
         // Stream layout is a zero byte, the base's own data, the entry count, then count pairs of
         // int key and long value; readExternal reads them in the same order.
         out.writeByte(0);
         super.writeExternal(out);
         out.writeInt(this.count);

         for(int i = this.states.length; i-- > 0; ) {
            if (this.states[i] == 1) {
               out.writeInt(this.values[i]);
               out.writeLong(this.values2[i]);
            }
         }
      } catch (Throwable t) {
         // Any failure, checked or not, is rethrown unchanged through rethrow.
         throw rethrow(t);
      }
   }

   @Override
   public final void readExternal(ObjectInput in) {
      try {
         in.readByte();
         super.readExternal(in);
         int size = in.readInt();
         // Capacity is set from the stored count before any entry is placed.
         this.allocate(size);

         while(size-- > 0) {
            int key = in.readInt();
            long val = in.readLong();
            boolean fresh = true;
            int index;
            // a negative result marks a key that is already present
            if ((index = this.findIndex(key)) < 0) {
               fresh = false;
               index = -index - 1;
               long previous = this.values2[index];
            }

            this.values2[index] = val;
            if (fresh) {
               // Only new keys go through insert with usedNewSlot.
               this.insert(this.usedNewSlot);
            }
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * The cast to T is erased, so the original throwable is thrown as is without declaring checked
    * exceptions; the RuntimeException return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
