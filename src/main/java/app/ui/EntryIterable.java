package app.ui;

import java.util.Iterator;

public final class EntryIterable implements Iterable {
   public ProjectilePool store = new ProjectilePool();
   public transient NodeIterator cachedIterator;
   public ListNode head;

   @Override
   public final Iterator iterator() {
      // Every call returns the same iterator, so starting a new loop restarts any loop in
      // progress.
      if (this.cachedIterator == null) {
         this.cachedIterator = new NodeIterator(this);
      }

      // The iterator is reused; rewind it to the head of the list.
      NodeIterator it = this.cachedIterator;
      it.next = it.owner.head;
      it.last = null;
      return it;
   }
}
