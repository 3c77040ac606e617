/*
 * Gives static access to the pending widgets of Dialogs and to the top one among them.
 */
package app.ui;

/**
 * The registered widgets that are active over the gameplay (Dialogs.pending); while one is, the
 * world screen takes no input.
 */
public final class ModalState {
    /**
     * This reference is taken once, when the class initializes.
     */
    public static final Dialogs.Pending instance = Dialogs.pending;

    /** The widget on top, the last one activated; null when none is. */
    public static BaseWidget getActive(Dialogs.Pending pending) {
        ActorList queue = pending.taskQueue;
        // An empty queue gives null; every entry must be a BaseWidget, or the cast throws.
        return queue.size == 0 ? null : (BaseWidget) queue.peek();
    }
}
