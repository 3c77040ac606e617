package app.ui;

import org.slf4j.Marker;

/**
 * The logger that discards every message, handed out by DefaultLoggerFactory for every name.
 */
public final class Loggers extends NoOpSerializable {
    public static final Loggers NOP_LOGGER = new Loggers();

    @Override
    public final void info(String message) {
    }

    @Override
    public final void info(String format, Object argument) {
    }

    @Override
    public final void info(String message, Throwable thrown) {
    }

    @Override
    public final void warn(String message) {
    }

    @Override
    public final void warn(String message, Throwable thrown) {
    }

    @Override
    public final void error(String message) {
    }

    @Override
    public final void error(String message, Throwable thrown) {
    }

    @Override
    public final void error(Marker marker, String message, Throwable thrown) {
    }
}
