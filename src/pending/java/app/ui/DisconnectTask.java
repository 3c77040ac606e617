package app.ui;

/**
 * Single-shot task that hides the login panel.
 */
public final class DisconnectTask implements Runnable {
    public final HudScreen2 client;

    public DisconnectTask(HudScreen2 client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Passing false hides the panel; nothing else is changed.
        this.client.toggleLoginPanel(false);
    }
}
