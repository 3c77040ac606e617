package app.ui;

import org.slf4j.Marker;

/**
 * The client's logger: messages at info, warn and error level, each with an optional throwable.
 */
public interface Logger3 {
    public void info(String message);

    public void info(String format, Object argument);

    public void info(String message, Throwable thrown);

    public void warn(String message);

    public void warn(String message, Throwable thrown);

    public void error(String message);

    public void error(String message, Throwable thrown);

    public void error(Marker marker, String message, Throwable thrown);
}
