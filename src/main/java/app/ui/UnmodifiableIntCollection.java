/*
 * Read-only wrapper over an int collection. isEmpty, toArray and toString delegate to the wrapped
 * collection, while add always throws UnsupportedOperationException.
 */
package app.ui;

import java.io.Serializable;

public abstract class UnmodifiableIntCollection implements IntCollection, Serializable {
   private static final long serialVersionUID = 1820017752578914078L;
   public final IntCollection inner;

   public UnmodifiableIntCollection(IntCollection collection) {
      if (collection == null) {
         // A null collection is rejected at construction, because throw null raises a
         // NullPointerException.
         throw null;
      } else {
         this.inner = collection;
      }
   }

   public final boolean isEmpty() {
      return this.inner.isEmpty();
   }

   public final int[] toArray() {
      return this.inner.toArray();
   }

   public final boolean add(int value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final String toString() {
      return this.inner.toString();
   }
}
