/*
 * Quits from the HUD; which way it goes depends on StartupFlags.skipIntro as it stands at each
 * run, not at construction.
 */
package app.ui;

public final class HudQuitPromptTask implements Runnable {
   public final GameHud host;

   public HudQuitPromptTask(GameHud host) {
      super();
      this.host = host;
   }

   @Override
   public final void run() {
      // With skipIntro set the renderer stops; otherwise a confirm dialog with string 1115 is
      // pushed.
      if (StartupFlags.skipIntro) {
         ClientContext.renderer.running = false;
      } else {
         this.host.game.show(new ConfirmDialog2(Strings4.getString(1115), new ClearFlagRunnable(), null));
      }
   }
}
