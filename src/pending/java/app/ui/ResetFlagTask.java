package app.ui;

/**
 * When run, it clears the active flag of the shared client renderer.
 */
public final class ResetFlagTask implements Runnable {

   @Override
   public final void run() {
      ClientContext.renderer.active = false;
   }
}
