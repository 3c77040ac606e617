/*
 * A window named tutorial that keeps its HUD and gives its close control a ResetRunnable bound to
 * that HUD.
 */
package app.ui;

/**
 * The HUD's tutorial window; the HUD sizes and centres it. No file gives its content, so it shows
 * only its close control.
 */
public class TutorialPanel extends WindowWidget {
    public final GameHud hud;

    public TutorialPanel(final GameHud hud) {
        this.hud = hud;
        this.setName("tutorial");
        this.addCloseControl(new ResetRunnable(hud));
    }
}
