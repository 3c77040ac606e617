package app.ui;

public final class MenuResetTask implements Runnable {
    public final ChannelWidget menu;

    @Override
    public final void run() {
        // Closes the server window before opening the shop window; menu is never read.
        HudScreen2.instance.toggleServerWindow(false);
        HudScreen2.instance.toggleShopWindow(true);
    }

    public MenuResetTask(ChannelWidget menu) {
        this.menu = menu;
    }
}
