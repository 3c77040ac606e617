/*
 * Names itself settings-window and keeps its owning HUD; update only invalidates the window's
 * layout.
 */
package app.ui;

/**
 * The HUD's settings window; the HUD keeps its place between openings.
 */
public class HudSettingsWindow extends WindowWidget {
    public final GameHud hud;

    public HudSettingsWindow(final GameHud hud) {
        this.hud = hud;
        this.setName("settings-window");
    }

    /** Lays the window out again after the item it shows changed. */
    public void update() {
        this.invalidate();
    }
}
