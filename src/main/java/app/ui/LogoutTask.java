package app.ui;

/**
 * Logs out the current client session when run.
 */
public final class LogoutTask implements Runnable {
    @Override
    public final void run() {
        GameClient.session.closeConnection();
    }
}
