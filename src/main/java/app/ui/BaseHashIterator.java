/*
 * Iterates a LongObjectMap whose empty slots hold key 0 and whose zero key is stored apart. When
 * the zero key exists, init reports it first and leaves index at -1. advance scans keys for the
 * next nonzero slot and sets hasNext. remove deletes the last returned entry, repairs the probe
 * chain and lowers the map's size.
 */
package app.ui;

public abstract class BaseHashIterator<T>
{
   public final LongObjectMap map;
   
   public int index;
   public int lastIndex;
   public boolean hasNext;
   public boolean active = true;
   
   public BaseHashIterator(LongObjectMap m) {
      map = m;
      init();
   }
   
   public final void init()
   {
      index = -1;
      lastIndex = -2;
      if (map.hasZeroKey) hasNext = true;
      else advance();
   }

   public final void advance()
   {
      long[] k = map.keys;
      int l = k.length;
      
      while (++index < l) 
      {
         if (k[index] != 0) {
            hasNext = true;
            return;
         }
      }
      hasNext = false;
   }

   public final void remove() 
   {
      int i = lastIndex;
      LongObjectMap m = map;
      // lastIndex -1 marks the zero key as last returned. The value -2, set by init and after each
      // removal, makes a repeated remove throw.
      if (i == -1 && m.hasZeroKey) {
         m.hasZeroKey = false;
         m.zeroValue = null;
      } else if (i < 0) {
         throw new IllegalStateException("next must be called before remove.");
      } else {
         long[] k = m.keys;
         Object[] v = m.values;
         int m1 = m.mask;
         
         long kv;
         
         // shift following entries back so that no probe chain is broken
         for (int j = i + 1 & m1; (kv = k[j]) != 0L; j = j + 1 & m1) 
         {
            int r = (int)((kv ^ kv >>> 32) * -7046029254386353131L >>> m.shift);
            // Moves an entry back when its home slot r is no nearer than the hole. For example,
            // with mask 15, hole 3 and an entry at 4 whose home is 3, 1 > 0, so the entry fills
            // slot 3 and slot 4 becomes the hole.
            if ((j - r & m1) > (i - r & m1)) {
               k[i] = kv;
               v[i] = v[j];
               i = j;
            }
         }

         k[i] = 0;
         v[i] = null;
         // index steps back only when an entry was shifted into the removed slot.
         if (i != lastIndex) {
            --index;
         }
         
      }
      lastIndex = -2;
      map.size--;
   }
}
