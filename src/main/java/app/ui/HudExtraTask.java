package app.ui;

/**
 * An entry of the HUD's game menu (MenuRegistrar): it opens or closes the stats window.
 */
public final class HudExtraTask implements Runnable {
    public final HudScreen2 hud;

    public HudExtraTask(HudScreen2 hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        this.hud.toggleStatsWindow();
    }
}
