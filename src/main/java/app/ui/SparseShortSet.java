/*
 * Set of short values kept in parallel arrays, values and used, where a used entry of 1 marks an
 * occupied slot. Lookup and removal go through the base class's indexOf and removeAt, with
 * keyedValue passed between them. The array copy, equality, hash and text form all walk the slots
 * from the last index down and read only occupied ones. writeExternal and readExternal move the
 * settings and values through ObjectOutput and ObjectInput streams.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class SparseShortSet extends ShortSetBase implements ShortSet {
   public static final long serialVersionUID = 1L;

   public SparseShortSet() {
   }

   public SparseShortSet(int capacity) {
      super(capacity);
   }

   public final short[] toShortArray() {
      short[] result = new short[this.count];
      short[] values = this.values;
      byte[] used = this.used;
      int next = 0;

      // Slots are visited from the top index down, so the result follows slot order reversed, not
      // insertion order.
      for(int index = used.length; index-- > 0;) {
         if(used[index] == 1) {
            result[next++] = values[index];
         }
      }

      return result;
   }

   public final boolean removeValue(short value) {
      // removeAt is given keyedValue only after indexOf has reported a non-negative result.
      if(this.indexOf(value) < 0) {
         return false;
      } else {
         this.removeAt(this.keyedValue);
         return true;
      }
   }

   @Override
   public final void clear() {
      // After the base reset, every slot goes back to defaultValue and unoccupied, so reads of
      // empty slots see the fill value.
      super.clear();
      short[] values = this.values;
      byte[] used = this.used;

      for(int index = 0; index < values.length; ++index) {
         values[index] = this.defaultValue;
         used[index] = 0;
      }

   }

   @Override
   public final void ensureCapacity(int capacity) {
      // The old arrays are held in locals so their occupied values can still be walked after the
      // fields point at new, empty arrays of the requested size; each occupied value is passed to
      // indexOf against those.
      short[] oldValues = this.values;
      int index = oldValues.length;
      byte[] oldUsed = this.used;
      this.values = new short[capacity];
      this.used = new byte[capacity];

      while(index-- > 0) {
         if(oldUsed[index] == 1) {
            this.indexOf(oldValues[index]);
         }
      }

   }

   @Override
   public final boolean equals(Object object) {
      if(!(object instanceof ShortSet)) {
         return false;
      } else {
         ShortSet other;
         // Sizes are compared first, then every occupied value here must be contained in the other
         // set, so any ShortSet implementation can compare equal.
         if((other = (ShortSet)object).size() != this.count) {
            return false;
         } else {
            int index = this.used.length;

            do {
               if(index-- <= 0) {
                  return true;
               }
            } while(this.used[index] != 1 || other.contains(this.values[index]));

            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = 0;
      int index = this.used.length;

      while(true) {
         if(index-- <= 0) {
            return hash;
         }

         if(this.used[index] == 1) {
            // The hash is the plain sum of occupied values, so it does not depend on slot layout:
            // {1, 2} hashes to 3 however its slots are arranged.
            hash += this.values[index];
         }
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder;
      (builder = new StringBuilder(this.count * 2 + 2)).append("{");
      int index = this.used.length;
      int position = 1;

      while(true) {
         if(index-- <= 0) {
            builder.append("}");
            return builder.toString();
         }

         if(this.used[index] == 1) {
            // A comma follows each value whose 1-based position is below count: with count 2 this
            // gives {a,b} with no trailing comma.
            int current = position++;
            builder.append(this.values[index]);
            if(current < this.count) {
               builder.append(",");
            }
         }
      }
   }

   public final void writeExternal(ObjectOutput output) {
      try {
         // Layout written: two header bytes, then loadFactor, growth, count, loadFactor again and
         // defaultValue, followed by each occupied value.
         output.writeByte(1);
         output.writeByte(0);
         output.writeFloat(this.loadFactor);
         output.writeFloat(this.growth);
         output.writeInt(this.count);
         output.writeFloat(this.loadFactor);
         output.writeShort(this.defaultValue);
         int index = this.used.length;
         byte[] used = this.used;

         while(true) {
            if(index-- <= 0) {
               break;
            }

            if(used[index] == 1) {
               output.writeShort(this.values[index]);
            }
         }

      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void readExternal(ObjectInput input) {
      try {
         byte version = input.readByte();
         super.readExternal(input);
         int remaining = input.readInt();
         if(version >= 1) {
            this.loadFactor = input.readFloat();
            short fill = input.readShort();
            this.defaultValue = fill;
            if(fill != 0) {
               Arrays.fill(this.values, fill);
            }
         }

         this.initialize(remaining);

         while(true) {
            if(remaining-- <= 0) {
               break;
            }

            this.removeValue(input.readShort());
         }

      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Casting to the type parameter lets any Throwable, checked ones included, leave methods that
    * declare none; the return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
