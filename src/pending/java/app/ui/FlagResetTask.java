package app.ui;

public final class FlagResetTask implements Runnable {
   @Override
   public final void run() {
      // Clears the renderer's active flag whenever this task runs.
      RenderHost.renderer.active = false;
   }
}
