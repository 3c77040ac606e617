/*
 * Wraps game failures in an unchecked exception whose three constructors pass message, cause or
 * both straight to RuntimeException.
 */
package app.ui;

/**
 * Unchecked game error, so callers need not declare it. It carries a message, a cause, or both.
 */
public final class GameRuntimeException extends RuntimeException {
    /**
     * A fixed value keeps Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 6735854402467673117L;

    public GameRuntimeException(String message) {
        super(message);
    }

    public GameRuntimeException(Throwable cause) {
        super(cause);
    }

    public GameRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
