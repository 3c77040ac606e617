/*
 * A queued task that waits until the queue reports idle. It then writes the condition byte into
 * the unit's contest state and refreshes the queue.
 */
package app.ui;

/**
 * A contest task that gives a creature its condition, once the queue is idle.
 */
public final class StatusCommand extends Action {
    public final ActionQueue queue;
    public final Unit3 unit;
    public final byte condition;

    public StatusCommand(ActionQueue queue, Unit3 unit, byte condition) {
        this.queue = queue;
        this.unit = unit;
        this.condition = condition;
    }

    @Override
    public final void execute() {
        this.unit.contest.condition = this.condition;
        // The refresh comes after the write, so whatever the refresh reads already holds the new
        // condition.
        this.queue.refresh(true);
    }

    @Override
    public final boolean isAvailable() {
        // Until the queue is idle, the task stays unavailable and does not execute.
        return this.queue.isIdle();
    }

    @Override
    public final int getCategory() {
        return 7;
    }
}
