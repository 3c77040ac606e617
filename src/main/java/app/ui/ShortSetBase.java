/*
 * Stores shorts in a linear-probing hash table split across two parallel arrays. Adding a value
 * takes two calls in order: indexOf claims a slot and writes the value, then removeAt with that
 * slot raises count and, once count passes threshold, asks the subclass's ensureCapacity for a
 * bigger table. contains walks the same probe sequence as indexOf, so both rely on at least one
 * slot staying unused.
 */
package app.ui;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.util.Arrays;

/**
 * The open-addressed table under a set of shorts: values sit in slots, and used[i] == 1 marks an
 * occupied slot. indexOf puts a value into its slot and removeAt then counts it in, growing the
 * table past the load factor.
 */
public abstract class ShortSetBase implements Externalizable {
   /**
    * The number of values counted in through removeAt; indexOf alone never changes it.
    */
   public int count;
   public short[] values;
   public byte[] used;
   /** What empty slots hold. */
   public short defaultValue;
   public float loadFactor = 0.5F;
   public float growth = 1.0F;
   /** The slot that the last indexOf call filled. */
   public int keyedValue;
   /**
    * The largest count allowed before removeAt grows the table; both places that set it cap it at
    * the capacity minus one.
    */
   public int threshold;

   public ShortSetBase() {
      this(10);
   }

   public ShortSetBase(int capacity) {
      this.initialize(capacity);
   }

   /** Empty arrays for the expected number of values; returns their length. */
   public final int initialize(int expected) {
      // For 10 expected values at the default load factor, ceil(10 / 0.5) is 20, so the capacity
      // is the smallest entry of PrimeTable.primes not below 20; a negative binarySearch result,
      // -(insertion point) - 1, is turned back into that insertion point.
      int index = Arrays.binarySearch(PrimeTable.primes, (int) Math.ceil(expected / this.loadFactor));
      int capacity = PrimeTable.primes[index < 0 ? -index - 1 : index];
      this.values = new short[capacity];
      this.used = new byte[capacity];
      // New short arrays start at zero, so the fill is needed only when another default has been
      // set; used stays zeroed, so every slot starts free.
      if (this.defaultValue != 0) {
         Arrays.fill(this.values, this.defaultValue);
      }
      this.count = 0;
      // Capping at capacity - 1 leaves a free slot for the probe loops to stop at; a capacity of
      // 11 with load factor 0.5 gives 5.
      this.threshold = Math.min(capacity - 1, (int) (capacity * this.loadFactor));
      return capacity;
   }

   public abstract void ensureCapacity(int capacity);

   public int size() {
      return this.count;
   }

   public final boolean contains(short value) {
      int length = this.used.length;
      // Widening the short to int sign-extends it, and the mask clears the sign bit so the start
      // index is never negative; for -1 the start is 0x7FFFFFFF % length. The probe wraps past the
      // end and stops at the first free slot.
      for (int i = (value & 0x7FFFFFFF) % length; this.used[i] == 1; i = (i + 1) % length) {
         if (this.values[i] == value) {
            return true;
         }
      }
      return false;
   }

   /**
    * Puts the value into its slot and returns the slot, kept in keyedValue too; a value that is
    * already there gives -slot - 1.
    */
   public final int indexOf(short value) {
      int length = this.used.length;
      int i = (value & 0x7FFFFFFF) % length;
      for (; this.used[i] == 1; i = (i + 1) % length) {
         if (this.values[i] == value) {
            // Returning -slot - 1 keeps slot 0 apart from a fresh insert: it becomes -1, so any
            // negative result means nothing was written.
            return -i - 1;
         }
      }
      // keyedValue changes only when a new value is written, not on a duplicate.
      this.values[i] = value;
      this.used[i] = 1;
      return this.keyedValue = i;
   }

   /** Counts in the value that indexOf put at the slot, and grows the table once it passes the load. */
   public final void removeAt(int slot) {
      // The pre-increment counts the value first: with threshold 5, the sixth value makes count 6
      // and asks for values.length * 2 + 1 slots.
      if (++this.count > this.threshold) {
         this.ensureCapacity(this.values.length * 2 + 1);
         // The threshold is recomputed from values.length after ensureCapacity, so the subclass
         // must have swapped in the larger array by then.
         this.threshold = Math.min(this.values.length - 1, (int) (this.values.length * this.loadFactor));
      }
   }

   public void clear() {
      this.count = 0;
   }

   /**
    * Skips one byte and then restores only the two tuning floats; the arrays, count and threshold
    * are left as they are.
    */
   public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
      input.readByte();
      this.loadFactor = input.readFloat();
      this.growth = input.readFloat();
   }
}
