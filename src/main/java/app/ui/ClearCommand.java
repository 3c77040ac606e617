/*
 * Registers under the name "clear" and, when run, empties Console.instance.lines.
 */
package app.ui;

/**
 * Console command "clear": empties the console's lines.
 */
public final class ClearCommand extends Command {

    public ClearCommand() {
        super("clear");
    }

    @Override
    public final void execute(String[] args) {
        // Locks the console object, so code reading the lines under the same lock never sees them
        // half-cleared.
        synchronized (Console.instance) {
            Console.instance.lines.clear();
        }
    }
}
