/*
 * Holds a fill fraction kept between 0 and 1 and draws it as a white rectangle scaled to the bar's
 * width through TextRenderer's batch. Each frame updateWindows calls tick, then animate, then the
 * widget's own update, which is where subclasses such as ProgressBar step toward their targets.
 * The fill texture is one pixel, shared by all bars and made on the first draw that has something
 * to fill.
 */
package app.ui;

/**
 * A bar filled to a part of its width between 0 and 1. tick and animate run once a frame, so a subclass can move the shown value toward a target.
 */
public class ProgressBarBase extends Widget {
    /** The part of the bar shown filled, from 0 to 1. */
    public float shownProgress;

    public ProgressBarBase() {
        this.setTheme("progressbar");
    }

    @Override
    public String getTypeName() {
        return "progressbar";
    }

    public void setProgress(final float progress) {
        // Values out of range are pinned to the ends: 1.3 fills the bar and -0.2 empties it.
        this.shownProgress = Math.max(0.0f, Math.min(1.0f, progress));
    }

    public void setValue(final float value) {
        this.setProgress(value);
    }

    /** The fill, a plain white pixel, since no theme art ships for the bar. */
    private static com.badlogic.gdx.graphics.Texture fill;

    /** Draws the filled part of the bar. */
    @Override
    public void onRender(final GuiContext gui) {
        // Nothing is drawn before the batch exists or while the fill is zero, so the texture is
        // not made until a draw needs it.
        if (TextRenderer.batch == null || this.shownProgress <= 0.0f) {
            return;
        }
        if (fill == null) {
            com.badlogic.gdx.graphics.Pixmap pixel = new com.badlogic.gdx.graphics.Pixmap(1, 1, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
            pixel.setColor(com.badlogic.gdx.graphics.Color.WHITE);
            pixel.fill();
            fill = new com.badlogic.gdx.graphics.Texture(pixel);
            // The pixmap only carries the pixel into the texture, so it is freed once the texture
            // holds it.
            pixel.dispose();
        }
        // With a width of 200 and progress 0.25, the rectangle is 50 wide and starts at the bar's
        // left edge.
        TextRenderer.batch.draw(fill, this.x, this.y, this.width * this.shownProgress, this.height);
    }

    /** Takes the theme entry named by this bar's name. */
    public void applyStyle() {
        this.setTheme(this.name);
        this.onLayoutChanged();
    }

    public void tick(final GuiContext context) {
    }

    public void animate(final GuiContext context) {
    }

    @Override
    public void updateWindows(final GuiContext context) {
        // The hooks run before the superclass update, so a value moved this frame is shown in the
        // same frame.
        this.tick(context);
        this.animate(context);
        super.updateWindows(context);
    }

    /** The last event the widget was asked to take; a filter records each event first. */
    public KeyEvent trackedEvent;

    public void track(final KeyEvent event) {
        this.trackedEvent = event;
    }

    /** Whether the widget takes the event: every one, unless a subclass filters them. */
    public boolean accepts(final KeyEvent event) {
        return true;
    }
}
