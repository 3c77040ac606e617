/*
 * Queued contest action: it waits until the queue is idle, then writes the appeal into the queue's
 * battle and refreshes the queue.
 */
package app.ui;

/**
 * A contest task that sets the crowd's appeal of the contest (0 to 6), once the queue is idle.
 */
public final class AppealCommand extends Action {
    public final ActionQueue queue;
    public final short appeal;

    public AppealCommand(ActionQueue queue, short appeal) {
        this.queue = queue;
        this.appeal = appeal;
    }

    /**
     * The queue's battle must be a ThermalBlock, or the cast throws ClassCastException before
     * anything changes.
     */
    @Override
    public final void execute() {
        ((ThermalBlock) this.queue.battle).appeal = this.appeal;
        this.queue.refresh(true);
    }

    @Override
    public final boolean isAvailable() {
        return this.queue.isIdle();
    }

    @Override
    public final int getCategory() {
        return 7;
    }
}
