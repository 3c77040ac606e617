/*
 * Closes the HUD's server window when run, whichever menu it was built with.
 */
package app.ui;

/**
 * The back button of a ChannelWidget: closes the server window.
 */
public final class BackOptionHandler implements Runnable {
    public final ChannelWidget menu;

    public BackOptionHandler(ChannelWidget menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        GameHud.instance.toggleServerWindow(false);
    }
}
