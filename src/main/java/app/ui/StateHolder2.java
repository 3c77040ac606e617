/*
 * Holds a ChatBuffer created per instance; the int constructor ignores its argument.
 */
package app.ui;

public final class StateHolder2 {
   public ChatBuffer data = new ChatBuffer();

   public StateHolder2() {
   }

   public StateHolder2(int unused) {
      this();
   }
}
