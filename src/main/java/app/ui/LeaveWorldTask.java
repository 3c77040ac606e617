/*
 * Runs a new ResetSessionTask on whatever thread calls run, once each time the menu entry is
 * chosen.
 */
package app.ui;

/**
 * An entry of the HUD's game menu (GameMenuTask), text 1159 as on the character panel's third
 * button: it leaves the world for the character list (ResetSessionTask).
 */
public final class LeaveWorldTask implements Runnable {
    public final GameHud hud;

    public LeaveWorldTask(GameHud hud) {
        this.hud = hud;
    }

    @Override
    public final void run() {
        new ResetSessionTask().run();
    }
}
