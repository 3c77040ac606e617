/*
 * Unchecked exception that only carries a message, so callers need not declare it.
 */
package app.ui;

/**
 * Thrown when a ROM file is not one of the games the client reads.
 */
public final class UnsupportedRomException extends RuntimeException {
    public UnsupportedRomException(String message) {
        super(message);
    }
}
