/*
 * Walks up the parent chain from a widget, offering focus to each in turn until EventBus accepts
 * one.
 */
package app.ui;

/**
 * Moves the focus through the widget tree.
 */
public final class WidgetTree {
    /** Gives the focus to the widget, or else to its nearest parent that takes it. */
    public static void focusNearestInTree(Widget widget) {
        for (Widget w = widget; w != null; w = w.parent) {
            // The first widget for which EventBus.focus returns true ends the walk. When none
            // does, the loop stops at the root's null parent and nothing more happens.
            if (EventBus.focus(w)) {
                return;
            }
        }
    }
}
