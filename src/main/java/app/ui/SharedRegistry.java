/*
 * Holder of a shared static counter; the private constructor prevents instances.
 */
package app.ui;

public final class SharedRegistry {
   public static int counter;

   static {
      new Vector2();
      new Vector2();
      new Vector2();
   }

   private SharedRegistry() {
   }
}
