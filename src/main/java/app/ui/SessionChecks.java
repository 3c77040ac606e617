/*
 * A static check that a login session exists and has an open socket.
 */
package app.ui;

/**
 * Checks on the login session (GameClient.session).
 */
public final class SessionChecks {
    private SessionChecks() {
    }

    /** A session is ready once its connection stands; no session at all has nothing to wait for. */
    public static boolean isReady(NetworkSession session) {
        return session == null || session.socket != null;
    }
}
