/*
 * Registers the console command named reload with no behaviour of its own.
 */
package app.ui;

/** Console command "reload", carried out by the server. */
public final class ReloadCommand extends ServerCommand {

    public ReloadCommand() {
        super("reload");
    }
}
