package app.ui;

/**
 * The HUD's top layer: HudScreen2 adds it after every other window, so what it holds is drawn
 * above them, and it takes its size from the HUD.
 */
public class Overlay extends Widget {
    /** Spans the parent again, after the window was resized. */
    public void resetLayout() {
        if (this.parent != null) {
            this.setPosition(this.parent.x, this.parent.y);
            this.setSize(this.parent.width, this.parent.height);
        }
    }
}
