/*
 * Each run makes one step and, while a button is held, schedules itself again on the spinner's
 * popupMenu timer at REPEAT_DELAY; the first run that finds neither button held just returns,
 * which ends the chain.
 */
package app.ui;

/**
 * Repeats the step of a spinner button while it is held: the spinner's timer runs it once the
 * button has been held for a while (StatePollTask starts it), and then again and again until the
 * button is let go.
 */
public class InputHandler implements Runnable {
    /** The time between two steps after the first. */
    public static final int REPEAT_DELAY = 75;

    public final EditableSpinner owner;

    public InputHandler(final EditableSpinner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EditableSpinner spinner = this.owner;
        // The increase button is checked first, so with both buttons held the value goes up.
        if (spinner.incButton.action.isHeld()) {
            spinner.moveRight();
        } else if (spinner.decButton.action.isHeld()) {
            spinner.moveLeft();
        } else {
            return;
        }
        // The delay is set before schedule, so every repeat after the first step uses the short
        // delay.
        spinner.popupMenu.setDelay(REPEAT_DELAY);
        spinner.popupMenu.schedule();
    }
}
