package app.ui;

/**
 * The HUD's tutorial window; the HUD sizes and centres it.
 */
public class TutorialPanel extends Widget4 {
    public final HudScreen2 hud;

    public TutorialPanel(final HudScreen2 hud) {
        this.hud = hud;
        this.setName("tutorial");
    }
}
