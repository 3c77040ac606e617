package app.ui;

/**
 * Switches for how the renderer treats the widgets; each stays off until set.
 */
public final class RenderFlags {
    /** Whether a panel that comes on screen gets its focus from a task the renderer runs next. */
    public static boolean deferredFocus;
}
