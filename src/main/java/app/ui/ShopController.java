/*
 * Hides the game shop through the host HUD's party window toggle when run.
 */
package app.ui;

/**
 * Closes the game shop as B does: through the HUD, which hides its window.
 */
public final class ShopController implements Runnable {
   public final GameHud host;

   public ShopController(GameHud host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.togglePartyWindow(false);
   }
}
