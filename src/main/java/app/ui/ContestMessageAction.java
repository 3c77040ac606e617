/*
 * Queued with a contest's other tasks; when run it only prints its text through the queue.
 */
package app.ui;

/**
 * A contest task that shows the text of a contest move's effect; flag and value are the effect's
 * own, as the move gives them.
 */
public final class ContestMessageAction extends Action {
    public final ActionQueue queue;
    public final boolean flag;
    public final short value;
    public final String text;

    public ContestMessageAction(ActionQueue queue, boolean flag, short value, String text) {
        this.queue = queue;
        this.flag = flag;
        this.value = value;
        this.text = text;
    }

    @Override
    public final void execute() {
        // flag and value are kept but not read here.
        this.queue.printMessage(this.text);
    }
}
