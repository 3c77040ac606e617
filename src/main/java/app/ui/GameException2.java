package app.ui;

/**
 * Unchecked game error, so callers need not declare it. It carries a message, a cause, or both.
 */
public final class GameException2 extends RuntimeException {
    private static final long serialVersionUID = 6735854402467673117L;

    public GameException2(String message) {
        super(message);
    }

    public GameException2(Throwable cause) {
        super(cause);
    }

    public GameException2(String message, Throwable cause) {
        super(message, cause);
    }
}
