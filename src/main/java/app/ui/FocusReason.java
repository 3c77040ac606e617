/*
 * Lists four causes that a focus change can be attributed to.
 */
package app.ui;

public enum FocusReason {
    FOCUS_KEY,
    MOUSE_BTNDOWN,
    CHILD_FOCUSED,
    MANUAL;

    private FocusReason() {
    }
}
