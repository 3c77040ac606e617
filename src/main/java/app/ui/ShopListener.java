package app.ui;

/**
 * The prize corner's close request, as B does: the help window is taken down (its close would run
 * this again), then items.length + 1 is sent.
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
         owner.helpWindow.remove();
         owner.helpWindow = null;
      }
      GameClient.gameHandle.sendAction(this.window.playerSlot, (byte)(this.window.items.length + 1));
   }
}
