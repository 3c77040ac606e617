/*
 * Unchecked exception for audio errors, built from a message, a message and cause, or an
 * IOException whose own message is reused.
 */
package app.ui;

import java.io.IOException;

public final class AudioException extends RuntimeException {

    private static final long serialVersionUID = 0L;

    public AudioException(String message) {
        super(message);
    }

    public AudioException(String message, Exception cause) {
        super(message, cause);
    }

    public AudioException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
