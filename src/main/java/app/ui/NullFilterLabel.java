/*
 * A label whose input handler returns false for every key event.
 */
package app.ui;

public final class NullFilterLabel extends Label {
   public NullFilterLabel(String text) {
      super(text);
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      return false;
   }
}
