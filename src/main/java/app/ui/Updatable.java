package app.ui;

/**
 * The HUD's settings window; the HUD keeps its place between openings.
 */
public class Updatable extends Widget4 {
    public final HudScreen2 hud;

    public Updatable(final HudScreen2 hud) {
        this.hud = hud;
        this.setName("settings-window");
    }
}
