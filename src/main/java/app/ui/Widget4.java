package app.ui;

/**
 * A window: a titled frame over the game, which fades in when shown. Its default button is the
 * one that a confirming key presses.
 */
public abstract class Widget4 extends Widget {
    /** The state key whose age times a window's fade. */
    public static final PathOptions FADE_TIMING = PathOptions.of("fade");

    public String title;
    public int frameStyle;
    public Button button;

    public void setTitle(final String title) {
        this.title = title;
    }

    /** The window has faded in: it takes input again. */
    public void runWithState() {
        this.setInputEnabled(true);
    }

    /** Chooses the frame drawn around the window, by its number in the theme. */
    public void setFrameStyle(final int frameStyle) {
        this.frameStyle = frameStyle;
    }
}
