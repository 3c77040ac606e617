package app.ui;

/**
 * Closes the prize corner as B does: the help window goes first, then items.length + 1 is sent.
 */
public final class ShopListener implements Runnable {
   public final ShopWindow window;

   public ShopListener(ShopWindow window) {
      this.window = window;
   }

   @Override
   public final void run() {
      final HudScreen2 owner = this.window.owner;
      if (owner.helpWindow != null) {
         owner.helpWindow.close();
         owner.helpWindow = null;
      }
      GameClient.gameHandle.sendAction(this.window.playerSlot, (byte)(this.window.items.length + 1));
   }
}
