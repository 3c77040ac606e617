/*
 * Calls run directly, so the logout happens on the thread that executes the command; args are
 * ignored.
 */
package app.ui;

/**
 * Console command "logout": closes the session's connection, as LogoutTask does.
 */
public final class LogoutCommand extends Command {

    public LogoutCommand() {
        super("logout");
    }

    @Override
    public final void execute(String[] args) {
        new LogoutTask().run();
    }
}
