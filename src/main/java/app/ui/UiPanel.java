package app.ui;

/**
 * The wardrobe panel, with the counters its timed tasks step: age up to 11, remaining down to 0.
 */
public class UiPanel extends Widget {
    public byte age;
    public byte remaining;
    /** The avatar preview whose hat FlagToggler shows or hides. */
    public PreviewPanel preview;
}
