/*
 * Wraps a HashSet of boxed ints; each call widens its argument to int, then boxes it for the
 * lookup.
 */
package app.ui;

import java.util.Collection;
import java.util.HashSet;

/**
 * A set of int ids, asked with any integral type (a byte frame number finds the int 5).
 */
public final class IdSet {
   public final HashSet<Integer> ids;

   public IdSet(Collection<Integer> ids) {
      // The ids are copied, so later changes to the given collection don't show.
      this.ids = new HashSet<>(ids);
   }

   public final boolean contains(int id) {
      return this.ids.contains(id);
   }

   public final void register(int id) {
      this.ids.add(id);
   }
}
