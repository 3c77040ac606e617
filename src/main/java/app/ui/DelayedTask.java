/*
 * Delayed task that adds itself to the scheduler's timers list. Its state is 0 when idle, holds
 * the delay while queued, and negative states get marker values instead of list changes.
 */
package app.ui;

public final class DelayedTask
{
    public final GuiContext scheduler;
    public int delay;
    public int state;
    public boolean active;
    public Runnable action;
    
    public DelayedTask(final GuiContext scheduler) {
        this.delay = 10;
        this.active = false;
        this.scheduler = scheduler;
    }
    
    public final void setDelay(final int delay) {
        // Must be at least 1: a delay of 0 would leave the task queued with state 0, so it would
        // look idle and could be added twice.
        if (delay >= 1) {
            this.delay = delay;
            return;
        }
        throw new IllegalArgumentException("delay < 1");
    }
    
    public final void schedule() {
        final int state = this.state;
        if (state == 0) {
            this.state = this.delay;
            this.scheduler.timers.add(this);
        }
        else if (state < 0) {
            this.state = -2;
        }
    }
    
    public final void cancel() {
        final int state = this.state;
        // Only a queued task is removed, so cancelling an idle task does nothing.
        if (state > 0) {
            this.state = 0;
            this.scheduler.timers.remove(this);
        }
        else if (state < 0) {
            this.state = -3;
        }
    }
}
