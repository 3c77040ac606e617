/*
 * Deferred task that builds a NamedPrompt from the stored HUD, type and name when run, and hands
 * it to PromptDialog.open, which may answer busy instead.
 */
package app.ui;

/**
 * Opens, on the renderer, the request that names someone (EventType.PROMPT) as the HUD's request
 * dialog.
 */
public final class PromptEvent implements Runnable {
   public final GameHud hud;
   public final byte type;
   public final String name;

   public PromptEvent(GameHud hud, byte type, String name) {
      this.hud = hud;
      this.type = type;
      this.name = name;
   }

   @Override
   public final void run() {
      PromptDialog.open(this.hud, new NamedPrompt(this.hud, this.type, this.name));
   }
}
