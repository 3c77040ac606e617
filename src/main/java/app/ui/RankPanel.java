package app.ui;

/**
 * The rank window opened from the HUD's main menu.
 */
public class RankPanel extends Widget4 {
    public final HudScreen2 hud;

    public RankPanel(final HudScreen2 hud) {
        this.hud = hud;
        this.setName("rank-window");
    }
}
