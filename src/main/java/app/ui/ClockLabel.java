/*
 * A label named "clock" that keeps a reference to the timer notification that owns it.
 */
package app.ui;

/**
 * The elapsed time that a timer notification shows, as minutes and seconds.
 */
public class ClockLabel extends Label {
    public final TimerNotification owner;

    public ClockLabel(final TimerNotification owner) {
        this.owner = owner;
        this.setName("clock");
    }
}
