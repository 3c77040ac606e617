/*
 * Pairs a key with a list of items and orders instances by the key's priority, highest first.
 */
package app.ui;

import java.util.ArrayList;

public final class SortableTarget implements Comparable {
   public final Key target;
   public final ArrayList items = new ArrayList();

   public SortableTarget(Key target) {
      this.target = target;
   }

   public final Key getTarget() {
      return this.target;
   }

   public final ArrayList getItems() {
      return this.items;
   }

   @Override
   public final int compareTo(Object o) {
      Key oKey = ((SortableTarget)o).target;
      if (oKey != null && this.target != null) {
         // The arguments are reversed, so higher priority comes first: for priority 5 against 2,
         // Integer.compare(2, 5) gives -1.
         return Integer.compare(oKey.priority, this.target.priority);
      } else {
         // When either key is null, null keys sort ahead of non-null ones.
         return oKey == null ? 1 : -1;
      }
   }
}
