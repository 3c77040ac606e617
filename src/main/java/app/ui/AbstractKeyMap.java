/*
 * Keeps a hash set of int keys with open addressing, using ByteHashTable's per-slot state bytes
 * and a values array of the same length. allocate sizes both arrays together. findIndex looks up a
 * key and inserts it if it is absent; markDeleted clears a slot's value before the parent marks
 * the slot. findIndex treats state 0 as empty, 1 as holding a key and 2 as a removed slot it may
 * reuse.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class AbstractKeyMap extends ByteHashTable {
   public static final long serialVersionUID = 1L;
   /**
    * Marked transient, so serialization never writes it; allocate rebuilds it.
    */
   public transient int[] values;
   public int defaultValue = 0;
   public long seed = 0L;
   /**
    * findIndex sets this on every call. It is true only when the key went into a never-used slot
    * (state 0), and false when the key was found or a removed slot was reused.
    */
   public boolean usedNewSlot;

   /**
    * Changes nothing but the slot itself: counts and usedNewSlot are left alone.
    */
   public final void setSlot(int index, int key) {
      this.values[index] = key;
      this.states[index] = 1;
   }

   @Override
   public int allocate(int capacity) {
      // values takes the size the parent returns, not the capacity asked for, so its indexes line
      // up with states.
      int size = super.allocate(capacity);
      this.values = new int[size];
      return size;
   }

   /**
    * Returns the slot index where the key was just stored, or -index-1 if the key was already
    * there (a key found at slot 3 returns -4). It throws when no empty or removed slot is met.
    */
   public final int findIndex(int key) {
      // Masking the sign bit keeps hash non-negative, so % gives a valid index; key -1 gives hash
      // 0x7FFFFFFF.
      int hash = key & Integer.MAX_VALUE;
      int index = hash % this.states.length;
      byte state = this.states[index];
      this.usedNewSlot = false;
      if (state == 0) {
         this.usedNewSlot = true;
         this.setSlot(index, key);
         return index;
      } else if (state == 1 && this.values[index] == key) {
         return -index - 1;
      } else {
         int step = IndexMath.wrapIndex(this.values.length, 2, hash, 1);
         int probe = index;
         int firstRemoved = -1;

         while (true) {
            // Keeps the first removed slot met, the home slot included, so an insert reuses it
            // rather than an empty slot further on.
            if (state == 2 && firstRemoved == -1) {
               firstRemoved = probe;
            }

            probe -= step;
            if (probe < 0) {
               probe += this.values.length;
            }

            state = this.states[probe];
            if (state == 0) {
               if (firstRemoved == -1) {
                  this.usedNewSlot = true;
                  this.setSlot(probe, key);
                  return probe;
               }

               // Reusing a removed slot leaves usedNewSlot false.
               this.setSlot(firstRemoved, key);
               return firstRemoved;
            }

            if (state == 1 && this.values[probe] == key) {
               return -probe - 1;
            }

            if (probe == index) {
               if (firstRemoved != -1) {
                  this.setSlot(firstRemoved, key);
                  return firstRemoved;
               }

               throw new IllegalStateException("No free or removed slots available. Key set full?!!");
            }
         }
      }
   }

   @Override
   public void markDeleted(int index) {
      this.values[index] = this.defaultValue;
      super.markDeleted(index);
   }

   public void writeExternal(ObjectOutput stream) {
      try {
         // readExternal skips the first byte itself and hands what follows to super.readExternal
         // before it reads defaultValue and seed, so the order of writes here must match.
         stream.writeByte(0);
         stream.writeByte(0);
         stream.writeFloat(this.loadFactor);
         stream.writeFloat(this.growthFactor);
         stream.writeInt(this.defaultValue);
         stream.writeLong(this.seed);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void readExternal(ObjectInput stream) {
      try {
         stream.readByte();
         super.readExternal(stream);
         this.defaultValue = stream.readInt();
         this.seed = stream.readLong();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets a checked exception escape undeclared, and the return type lets
      // callers write "throw rethrow(...)".
      throw (T) thrown;
   }
}
