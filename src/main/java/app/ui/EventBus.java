/*
 * Static helpers for keyboard focus, for a list of dialogs awaiting an answer and for relayouts;
 * there is no instance state.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Moves the keyboard focus from anywhere, and keeps the open dialogs that wait for an answer, most
 * recent last.
 */
public final class EventBus {
    public static final ArrayList listeners = new ArrayList();

    /**
     * Gives the widget the focus; null leaves no widget with it. Whether the widget took it.
     */
    public static boolean focus(Widget widget) {
        if (widget == null) {
            Widget.focusOwner = null;
            return false;
        }
        widget.requestFocus();
        return widget.hasFocus();
    }

    /**
     * Adds the dialog to the waiting ones, or takes it away once it is answered.
     */
    public static void setPressed(Widget dialog, boolean waiting) {
        // Removing first keeps each dialog in the list at most once, and a dialog added again
        // moves to the end, the most recent position.
        listeners.remove(dialog);
        if (waiting) {
            listeners.add(dialog);
        }
    }

    /** Lays out again the GUI that the widget is under, as a frame of it came or goes. */
    public static void refresh(Widget widget) {
        // A widget that is under no GUI yields null, and nothing is laid out.
        GuiContext gui = widget.getGui();
        if (gui != null) {
            gui.invalidate();
        }
    }
}
