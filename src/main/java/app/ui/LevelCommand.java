/*
 * Only names the command; everything else comes from ServerCommand.
 */
package app.ui;

/** Console command "level", carried out by the server. */
public final class LevelCommand extends ServerCommand {

    public LevelCommand() {
        super("level");
    }
}
