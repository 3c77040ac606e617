/*
 * A Runnable that calls refreshPointsLabel on one shop screen each time it runs.
 */
package app.ui;

/**
 * Refreshes the game shop page on the renderer thread: the points total is read again.
 */
public final class ShopRefreshTask implements Runnable {
   public final GameShopScreen target;

   public ShopRefreshTask(GameShopScreen target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.refreshPointsLabel();
   }
}
