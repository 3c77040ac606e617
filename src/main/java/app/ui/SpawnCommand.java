/*
 * Adds nothing to ServerCommand beyond passing it the name spawn.
 */
package app.ui;

/** Console command "spawn", carried out by the server. */
public final class SpawnCommand extends ServerCommand {

    public SpawnCommand() {
        super("spawn");
    }
}
