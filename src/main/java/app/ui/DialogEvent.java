/*
 * Keeps the HUD, type and text until run, then builds a PromptDialog from them, gives it the text
 * and opens it.
 */
package app.ui;

/**
 * Opens, on the renderer, a request that shows the server's text (EventType.DIALOG) as the HUD's
 * request dialog.
 */
public class DialogEvent implements Runnable {
   public final GameHud hud;
   public final byte type;
   public final String text;

   public DialogEvent(GameHud hud, byte type, String text) {
      this.hud = hud;
      this.type = type;
      this.text = text;
   }

   @Override
   public final void run() {
      PromptDialog dialog = new PromptDialog(this.hud, this.type);
      // Set before open, so the dialog already holds the text when it is opened.
      dialog.setText(this.text);
      PromptDialog.open(this.hud, dialog);
   }
}
