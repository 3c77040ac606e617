package app.ui;

public final class FlagResetTask implements Runnable {
   @Override
   public final void run() {
      // Stops the client loop whenever this task runs.
      ClientContext.renderer.running = false;
   }
}
