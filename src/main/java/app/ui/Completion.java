package app.ui;

/**
 * A log message kept for later: its level, markers, logger, text, arguments and error.
 */
public interface Completion {
}
