/*
 * Null-tolerant focus helpers. request passes straight to setFocus, which skips a null widget.
 * isReady needs both the widget and its getGui result to be non-null.
 */
package app.ui;

/**
 * Moves the keyboard focus between widgets.
 */
public final class Focus {

    public static void setFocus(final Widget widget) {
        if (widget != null) {
            widget.requestFocus();
        }
    }

    public static void request(final Widget widget) {
        setFocus(widget);
    }

    /** Whether the widget is shown under the root, so that it can take focus and updates. */
    public static boolean isReady(final Widget widget) {
        return widget != null && widget.getGui() != null;
    }
}
