/*
 * Adds only the RandomAccess marker to the ImmutableList wrapper of an IntCollection.
 */
package app.ui;

import java.util.RandomAccess;

/**
 * A read-only view of an int list that keeps the list's RandomAccess marker.
 */
public class ImmutableRandomAccessList extends ImmutableList implements RandomAccess {
   public ImmutableRandomAccessList(IntCollection list) {
      super(list);
   }
}
