package app.ui;

import java.util.ArrayList;

/**
 * Where the keyboard goes: the one node that has the focus, and the open dialogs that wait for an
 * answer, most recent last.
 */
public final class EventBus {
    public static Widget focused;
    public static final ArrayList listeners = new ArrayList();

    public static void focus(Widget node) {
        focused = node;
    }

    /**
     * Adds the dialog to the waiting ones, or takes it away once it is answered.
     */
    public static void setPressed(Widget dialog, boolean waiting) {
        listeners.remove(dialog);
        if (waiting) {
            listeners.add(dialog);
        }
    }
}
