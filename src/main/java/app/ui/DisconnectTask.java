package app.ui;

/**
 * Single-shot task that hides the login panel.
 */
public final class DisconnectTask implements Runnable {
    public final GameHud client;

    public DisconnectTask(GameHud client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Passing false hides the panel; nothing else is changed.
        this.client.toggleGuildJoinPanel(false);
    }

    /**
     * Closes the connection and deactivates the renderer.
     */
    public static void disconnect() {
        ConnectionClient connection;
        // Reads the connection once for both the check and the close. The renderer is deactivated
        // even when there is no connection.
        if ((connection = GameClient.connection) != null) {
            connection.closeConnection();
        }
        ClientContext.renderer.running = false;
    }
}
