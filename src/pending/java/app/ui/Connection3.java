package app.ui;

/**
 * The party bar of the HUD, at the right edge on desktop and in a bottom corner on mobile.
 */
public class Connection3 extends Widget {
    public final HudScreen2 hud;
    /** Whether the bar is laid out for the side-swapped party. */
    public final boolean swapped;

    public Connection3(final HudScreen2 hud, final boolean swapped) {
        this.hud = hud;
        this.swapped = swapped;
        this.setName("party-bar");
    }

    public void positionAt(final int x, final int y) {
        this.setPosition(x, y);
    }
}
