/*
 * Runnable that registers event handlers on the shared game handle, then starts the client node it
 * was built with.
 */
package app.ui;

public final class ClientStarter implements Runnable {

    public final ClientNode node;

    public ClientStarter(ClientNode node) {
        this.node = node;
    }

    @Override
    public final void run() {
        ClientNode node = this.node;
        GameClient.gameHandle.registerEventHandlers();
        node.start();
    }
}
