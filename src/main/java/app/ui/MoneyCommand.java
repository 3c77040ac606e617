/*
 * The console name "money" goes to ServerCommand, and nothing else is added.
 */
package app.ui;

/** Console command "money", carried out by the server. */
public final class MoneyCommand extends ServerCommand {

    public MoneyCommand() {
        super("money");
    }
}
