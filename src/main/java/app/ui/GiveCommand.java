/*
 * Only hands the name "give" to ServerCommand and adds no behaviour of its own.
 */
package app.ui;

/** Console command "give", carried out by the server. */
public final class GiveCommand extends ServerCommand {

    public GiveCommand() {
        super("give");
    }
}
