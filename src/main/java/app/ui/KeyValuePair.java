/*
 * Mutable pair of an int key and an object value, printed as key=value.
 */
package app.ui;

public final class KeyValuePair {
   public int key;
   public Object value;

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }
}
