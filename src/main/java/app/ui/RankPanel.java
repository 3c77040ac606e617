/*
 * Builds the window under the name rank-window; its close control calls the HUD's toggleRankWindow
 * instead of hiding the window itself.
 */
package app.ui;

/**
 * The rank window opened from the HUD's main menu. No file gives its content, so it shows only its
 * close control.
 */
public class RankPanel extends WindowWidget {
    public final GameHud hud;

    public RankPanel(final GameHud hud) {
        this.hud = hud;
        this.setName("rank-window");
        this.addCloseControl(hud::toggleRankWindow);
    }
}
