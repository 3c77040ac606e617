package app.ui;

/**
 * Sets the network session's stage to 2 when the session is not ready.
 */
public final class StateCheckTask implements Runnable {
    @Override
    public void run() {
        NetworkSession session;
        session = GameClient.session;
        // The stage changes only when the session is not ready.
        if (!SessionChecks.isReady(session)) {
            session.stage = 2;
        }
    }
}
