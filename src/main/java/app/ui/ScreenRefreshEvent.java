/*
 * Reads the current screen once, and does nothing while there is no screen.
 */
package app.ui;

/** Refreshes the map screen once a move that travelled through a tile has ended. */
public final class ScreenRefreshEvent implements Runnable {

   @Override
   public final void run() {
      WorldScreen screen;
      if ((screen = GameClient.clientHolder.screen) != null) {
         screen.reloadMap();
      }
   }
}
