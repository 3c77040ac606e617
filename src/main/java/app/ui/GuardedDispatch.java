/*
 * A ButtonActor bound to one pair of values: on a key event that KeyUtil.isKeyType accepts, it
 * moves the screen's cursor to that pair while the game state's mode is 0, and it hands every
 * event on to the parent handler.
 */
package app.ui;

public final class GuardedDispatch extends ButtonActor {
   public final int firstValue;
   public final int secondValue;
   public final FlipGameScreen host;

   public GuardedDispatch(FlipGameScreen screen, int first, int second) {
      this.host = screen;
      this.firstValue = first;
      this.secondValue = second;
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      // Only moves the cursor while the game state is in mode 0.
      if (KeyUtil.isKeyType(event.keyCode) && this.host.gameState.mode == 0) {
         this.host.gameState.setCursor(this.firstValue, this.secondValue);
      }

      return super.handleInput(event);
   }
}
