/*
 * When run, hides the HUD's server window and then shows its shop window.
 */
package app.ui;

public final class MenuResetTask implements Runnable {
    public final ChannelWidget menu;

    @Override
    public final void run() {
        GameHud.instance.toggleServerWindow(false);
        GameHud.instance.toggleShopWindow(true);
    }

    public MenuResetTask(ChannelWidget menu) {
        this.menu = menu;
    }
}
