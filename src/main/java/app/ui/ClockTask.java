/*
 * A label named "title" that shows the given text and keeps the timer notification that owns it.
 */
package app.ui;

/**
 * The title that a timer notification shows beside its icon.
 */
public class ClockTask extends Label {
    public final TimerNotification owner;

    public ClockTask(final TimerNotification owner, final String title) {
        super(title);
        this.owner = owner;
        this.setName("title");
    }
}
