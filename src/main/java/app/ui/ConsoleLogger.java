package app.ui;

import java.util.concurrent.LinkedBlockingQueue;
import org.slf4j.Marker;
import org.slf4j.event.Level;

/**
 * Writes each message to the console as "LEVEL name - message", with the stack trace of a thrown
 * error after it. Made and kept per name by LogRegistry.
 */
public final class ConsoleLogger extends NamedLogger {
    public final LinkedBlockingQueue queue;
    public final boolean enabled;

    public ConsoleLogger(String name, LinkedBlockingQueue queue, boolean enabled) {
        this.name = name;
        this.queue = queue;
        this.enabled = enabled;
    }

    @Override
    public final void log(Level level, Marker marker, String message, Object[] args, Throwable thrown) {
        if (args != null) {
            for (Object arg : args) {
                message = message.replaceFirst("\\{\\}", java.util.regex.Matcher.quoteReplacement(String.valueOf(arg)));
            }
        }
        System.err.println(level + " " + this.name + " - " + message);
        if (thrown != null) {
            thrown.printStackTrace();
        }
    }
}
