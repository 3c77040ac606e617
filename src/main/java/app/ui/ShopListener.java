/*
 * Removes the HUD's help window, if any, when the prize corner closes.
 */
package app.ui;

/**
 * The prize corner's close: the help window is taken down. Whoever closes it sends its own answer
 * after (B sends items.length + 1, a scene's exit its colour), so this sends nothing.
 */
public final class ShopListener implements Runnable {
   public final ShopWindow window;

   public ShopListener(ShopWindow window) {
      this.window = window;
   }

   @Override
   public final void run() {
      final GameHud owner = this.window.owner;
      if (owner.helpWindow != null) {
         owner.helpWindow.remove();
         // The field is cleared, so running again finds no window and does nothing.
         owner.helpWindow = null;
      }
   }
}
