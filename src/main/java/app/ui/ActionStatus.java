/*
 * Pairs each answer with the one-byte code sent for it, running 1 to 4 in declaration order.
 */
package app.ui;

/**
 * The answer the client gives the server to a timed request: the player's choice, or BUSY when
 * another request is still open.
 */
public enum ActionStatus {
    ACCEPT((byte) 1),
    DECLINE((byte) 2),
    CANCEL((byte) 3),
    BUSY((byte) 4);

    public final byte code;

    ActionStatus(final byte code) {
        this.code = code;
    }
}
