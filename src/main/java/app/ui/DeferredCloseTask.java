/*
 * Runnable that, when run, switches off the episode window of the HUD it was given.
 */
package app.ui;

public final class DeferredCloseTask implements Runnable {
   public final GameHud target;

   public DeferredCloseTask(GameHud target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.setEpisodeWindow(false);
   }
}
