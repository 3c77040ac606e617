package app.ui;

/**
 * Closes the emote window when run, letting the close be scheduled for later.
 */
public final class DeferredCloseTask implements Runnable {
   public final HudScreen2 target;

   public DeferredCloseTask(HudScreen2 target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.setEmoteWindow(false);
   }
}
