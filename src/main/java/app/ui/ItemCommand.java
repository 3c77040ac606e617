/*
 * Adds no behaviour of its own and only gives ServerCommand the name "item".
 */
package app.ui;

/** Console command "item", carried out by the server. */
public final class ItemCommand extends ServerCommand {

    public ItemCommand() {
        super("item");
    }
}
