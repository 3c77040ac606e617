/*
 * Only hands its label, heal, to ServerCommand; nothing else is defined here.
 */
package app.ui;

/** Console command "heal", carried out by the server. */
public final class HealCommand extends ServerCommand {

    public HealCommand() {
        super("heal");
    }
}
