/*
 * Every construction overwrites the static instance, so only the newest side panel is tracked.
 * isShown turns false as soon as that panel's HUD points its sidePanel at another panel or at
 * null. The column and header bounds are created empty here and, being final, are never replaced.
 */
package app.ui;

/**
 * A panel at the side of the HUD, filled from its source; onClose runs when the HUD closes it.
 */
public class SidePanel extends WindowWidget {
    public final GameHud hud;
    public final PanelSource source;
    public Runnable onClose;

    public SidePanel(final GameHud hud, final PanelSource source) {
        this.hud = hud;
        this.source = source;
        this.setName("side-panel");
        // instance is set before any subclass constructor body runs, so a panel is tracked even
        // while it is still being built.
        instance = this;
    }

    /** The last side panel opened; the 3D view's camera takes presses only between its columns. */
    public static SidePanel instance;
    /** Screen spans of the panel's left and right columns, and of its header. */
    public final CameraBounds leftColumn = new CameraBounds();
    public final CameraBounds rightColumn = new CameraBounds();
    public final LayoutParams header = new LayoutParams();

    /** Whether the last side panel opened is still the one its HUD shows. */
    public static boolean isShown() {
        return instance != null && instance.hud.sidePanel == instance;
    }
}
