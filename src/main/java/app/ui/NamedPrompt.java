/*
 * Prompt dialog whose text is string 2204 filled in with the given name.
 */
package app.ui;

public final class NamedPrompt extends PromptDialog {

   public NamedPrompt(GameHud hud, byte type, String name) {
      super(hud, type);
      this.setText(Strings4.format(2204, name));
   }
}
