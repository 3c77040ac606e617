/*
 * Replies once for each registered command, with its label trimmed of surrounding spaces.
 */
package app.ui;

/**
 * Console command "help": lists the console's commands in the order they were registered.
 */
public final class HelpCommand extends Command {

    public HelpCommand() {
        super("help");
    }

    @Override
    public final void execute(String[] args) {
        for (Object command : ConsoleCommandRegistry.INSTANCE.commands) {
            // Every registry entry must be a Command, or this cast throws.
            reply(((Command) command).label.trim());
        }
    }
}
