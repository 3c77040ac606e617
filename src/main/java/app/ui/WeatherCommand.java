/*
 * Supplies only the command name to ServerCommand and adds no behaviour of its own.
 */
package app.ui;

/** Console command "weather", carried out by the server. */
public final class WeatherCommand extends ServerCommand {

    public WeatherCommand() {
        super("weather");
    }
}
