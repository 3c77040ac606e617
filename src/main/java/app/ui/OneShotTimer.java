/*
 * Declares what a timed task must answer: whether it has expired, whether it repeats, and its
 * priority. fire runs the task, and Target is what a deadline trigger notifies.
 */
package app.ui;

/**
 * A timed task: it fires once it has expired, and again only if it repeats; DeadlineTrigger is
 * one that fires once, at a wall-clock deadline.
 */
public abstract class OneShotTimer {
    public abstract void fire();

    public abstract boolean isRepeating();

    public abstract byte getPriority();

    public abstract boolean isExpired();

    /** Told when the deadline of a DeadlineTrigger has passed. */
    public interface Target {
        void onDeadline();
    }
}
