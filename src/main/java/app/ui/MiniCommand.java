/*
 * Console command named mini that toggles the current settings' miniMode flag and saves the
 * settings right away.
 */
package app.ui;

public final class MiniCommand extends Command {
   public MiniCommand() {
      super("mini");
   }

   @Override
   public final void execute(String[] args) {
      UserSettings settings;
      (settings = UserSettings.current).miniMode = !settings.miniMode;
      settings.save();
   }
}
