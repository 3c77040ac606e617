package app.ui;

/**
 * When run, it stops the client loop.
 */
public final class ResetFlagTask implements Runnable {

   @Override
   public final void run() {
      ClientContext.renderer.running = false;
   }
}
