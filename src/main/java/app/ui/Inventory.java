/*
 * Adds one byte to each ShortHashSet slot: allocate and rehash keep values the same length as keys
 * and states, and rehash carries each value with its key. hasItem reads the value as a set of
 * bits.
 */
package app.ui;

/**
 * Map from short keys to byte values over ShortHashSet's slots; values runs parallel to keys and
 * states.
 */
public final class Inventory extends ShortHashSet {
   public static final long serialVersionUID = 1L;

   public transient byte[] values;

   @Override
   public final int allocate(int size) {
      int allocated = super.allocate(size);
      this.values = new byte[allocated];
      return allocated;
   }

   @Override
   public final void rehash(int newCapacity) {
      short[] oldKeys = this.keys;
      byte[] oldValues = this.values;
      byte[] oldStates = this.states;
      this.keys = new short[newCapacity];
      this.values = new byte[newCapacity];
      this.states = new byte[newCapacity];
      for (int i = oldKeys.length; i-- > 0;) {
         if (oldStates[i] == 1) {
            // findOrInsert gives the key's slot in the new arrays.
            this.values[this.findOrInsert(oldKeys[i])] = oldValues[i];
         }
      }
   }

   /** Whether the key is held with every bit of flag set in its value. */
   public final boolean hasItem(byte flag, int key) {
      // The int key is cast to short, so 65537 looks up key 1.
      int index = this.indexOf((short) key);
      // For value 6 (bits 110), flag 2 gives true and flag 9 gives false; flag 0 gives true for
      // any key that is held.
      return index >= 0 && (this.values[index] & flag) == flag;
   }
}
