/*
 * Keeps down and pressed flags for key codes 0 to 255, plus separate aggregate values. Code -1
 * reads an aggregate instead of the arrays, and any other code outside the range returns false
 * rather than throwing.
 */
package app.ui;

public abstract class KeyboardState {
   public final boolean[] keyDown = new boolean[256];
   public final boolean[] keyPressed = new boolean[256];
   public final IntHashSet keyEvents = new IntHashSet();
   public int pressedCount;
   public boolean anyPressed;

   public final boolean isKeyDown(int keyCode) {
      // -1 asks whether any key is down
      if (keyCode == -1) {
         return this.pressedCount > 0;
      } else {
         return keyCode < 0 || keyCode > 255 ? false : this.keyDown[keyCode];
      }
   }

   public final boolean isKeyPressed(int keyCode) {
      // anyPressed is not derived from keyPressed, so whatever sets the array must keep it in
      // step.
      if (keyCode == -1) {
         return this.anyPressed;
      } else {
         return keyCode < 0 || keyCode > 255 ? false : this.keyPressed[keyCode];
      }
   }
}
