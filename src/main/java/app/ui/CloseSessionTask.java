/*
 * Closes the connection of the shared network session and clears the static reference; it does
 * nothing when no session is set.
 */
package app.ui;

/**
 * Ends the login after an error that the player has read: the login session is closed and
 * cleared, so the login screen shows the server choice again.
 */
public final class CloseSessionTask implements Runnable {
    @Override
    public void run() {
        NetworkSession session = GameClient.session;
        if (session != null) {
            session.closeConnection();
            GameClient.session = null;
        }
    }
}
