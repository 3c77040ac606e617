package app.ui;

/**
 * Tags a log message for the logger that writes it.
 */
public interface LogMarker {
}
