package app.ui;

/**
 * The root of a widget tree: it keeps the time of the current frame, which the animations of its
 * widgets measure from.
 */
public class GuiContext extends Widget {
    public long time = System.currentTimeMillis();

    /** Starts a frame: advances the clock and lays out what changed. */
    public void update() {
        this.time = System.currentTimeMillis();
        this.validate();
    }
}
