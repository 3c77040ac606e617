package app.ui;

/**
 * The levels a logger writes at.
 */
public enum LogLevel {
    ERROR,
    WARN,
    INFO;
}
