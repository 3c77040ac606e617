/*
 * Keeps a growable byte list in which only the first length bytes of buffer are in use. In strict
 * mode, equality and hashing compare that used prefix. Non-strict instances fall back to identity,
 * and a strict and a non-strict instance never compare equal.
 */
package app.ui;

public final class ByteBuffer2 {
   public byte[] buffer;
   public int length;
   public boolean strict;

   /**
    * Grows to the largest of 8, the needed size, and 1.75 times the current length. For example,
    * length 16, capacity 16 and additional 1 give needed 17 and 16 * 1.75 = 28, so the new
    * capacity is 28. Returns the backing array, grown or not.
    */
   public final byte[] ensureCapacity(int additional) {
      if (additional < 0) {
         throw new IllegalArgumentException(Strings2.joinWithIndex("additionalCapacity must be >= 0: ", additional));
      } else {
         int needed = this.length + additional;
         if (needed > this.buffer.length) {
            needed = Math.max(Math.max(8, needed), (int)((float)this.length * 1.75F));
            byte[] grown = new byte[needed];
            System.arraycopy(this.buffer, 0, grown, 0, Math.min(this.length, grown.length));
            this.buffer = grown;
         }

         return this.buffer;
      }
   }

   /**
    * The 31-based hash runs over the used bytes only, so spare capacity does not change it.
    */
   @Override
   public final int hashCode() {
      if (!this.strict) {
         return super.hashCode();
      } else {
         byte[] items = this.buffer;
         int size = this.length;
         int hash = 1;

         for(int i = 0; i < size; ++i) {
            hash = hash * 31 + items[i];
         }

         return hash;
      }
   }

   @Override
   public final boolean equals(Object object) {
      // Identity is checked first, so an instance always equals itself whatever its mode.
      if (object == this) {
         return true;
      } else if (!this.strict) {
         return false;
      } else if (!(object instanceof ByteBuffer2)) {
         return false;
      } else {
         ByteBuffer2 other = (ByteBuffer2)object;
         if (!other.strict) {
            return false;
         } else {
            int size = this.length;
            if (size != other.length) {
               return false;
            } else {
               byte[] items = this.buffer;
               byte[] otherItems = other.buffer;

               for(int i = 0; i < size; ++i) {
                  if (items[i] != otherItems[i]) {
                     return false;
                  }
               }

               return true;
            }
         }
      }
   }

   @Override
   public final String toString() {
      // Prints the used bytes as decimal numbers, such as [1, 2, 3].
      if (this.length == 0) {
         return "[]";
      } else {
         byte[] items = this.buffer;
         TextBuilder text = new TextBuilder(32);
         text.append('[');
         text.append(items[0]);

         for(int i = 1; i < this.length; ++i) {
            text.append(", ");
            text.append(items[i]);
         }

         text.append(']');
         return text.toString();
      }
   }

   public ByteBuffer2() {
      this(true, 16);
   }

   public ByteBuffer2(int capacity) {
      this(true, capacity);
   }

   public ByteBuffer2(boolean strict, int capacity) {
      this.strict = strict;
      this.buffer = new byte[capacity];
   }

   /**
    * The new buffer is exactly length long, so a copy of an empty list starts with capacity 0 and
    * grows to at least 8 on its first ensureCapacity.
    */
   public ByteBuffer2(ByteBuffer2 source) {
      this.strict = source.strict;
      this.length = source.length;
      this.buffer = new byte[this.length];
      System.arraycopy(source.buffer, 0, this.buffer, 0, this.length);
   }

   public ByteBuffer2(byte[] items) {
      this(true, items, 0, items.length);
   }

   /**
    * Copies count bytes starting at items[start], and the new buffer's capacity equals count.
    */
   public ByteBuffer2(boolean strict, byte[] items, int start, int count) {
      this(strict, count);
      this.length = count;
      System.arraycopy(items, start, this.buffer, 0, count);
   }
}
