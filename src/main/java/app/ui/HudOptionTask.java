/*
 * Each run calls toggleSettingsWindow on the hud, so two runs open the window and then close it.
 */
package app.ui;

/**
 * The options entry of the HUD's game menu (GameMenuTask): it opens or closes the settings window.
 */
public final class HudOptionTask implements Runnable {
    public final GameHud hud;

    public HudOptionTask(GameHud hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        this.hud.toggleSettingsWindow();
    }
}
