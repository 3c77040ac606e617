package app.ui;

public final class DisconnectTask implements Runnable {

    @Override
    public final void run() {
        ConnectionHandle connection;
        // Reads the connection once for both the check and the close. The renderer is deactivated
        // even when there is no connection.
        if ((connection = GameClient.connection) != null) {
            connection.closeConnection();
        }
        ClientContext.renderer.active = false;
    }
}
