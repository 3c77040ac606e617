/*
 * Immutable wrapper holding one int id, set once at construction.
 */
package app.ui;

public final class IdHolder {
   public final int value;

   public IdHolder(int id) {
      this.value = id;
   }

   public final int getValue() {
      return this.value;
   }
}
