package app.ui;

/**
 * A panel at the side of the HUD, filled from its source; onClose runs when the HUD closes it.
 */
public class SidePanel extends Widget4 {
    public final HudScreen2 hud;
    public final PanelSource source;
    public Runnable onClose;

    public SidePanel(final HudScreen2 hud, final PanelSource source) {
        this.hud = hud;
        this.source = source;
        this.setName("side-panel");
    }
}
