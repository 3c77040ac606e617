/*
 * Command bound to the console word save; its arguments are ignored.
 */
package app.ui;

/**
 * Console command "save": writes the current user settings.
 */
public final class SaveCommand extends Command {

    public SaveCommand() {
        super("save");
    }

    @Override
    public final void execute(String[] args) {
        UserSettings.current.save();
        // The reply comes only after save returns.
        reply("Settings saved");
    }
}
