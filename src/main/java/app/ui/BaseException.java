/*
 * Passes message and cause to RuntimeException, so callers do not have to declare or catch it.
 */
package app.ui;

/**
 * Base of the client's own unchecked errors; it carries a message and an optional cause.
 */
public class BaseException extends RuntimeException {
    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
