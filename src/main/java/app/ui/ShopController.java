package app.ui;

/**
 * Closes the game shop as B does: through the HUD, which hides its window.
 */
public final class ShopController implements Runnable {
   public final HudScreen2 host;

   public ShopController(HudScreen2 host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.togglePartyWindow(false);
   }
}
