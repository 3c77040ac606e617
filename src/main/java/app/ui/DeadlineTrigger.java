/*
 * A one-shot, non-repeating timer that counts as expired once the wall clock reaches a deadline
 * fixed at construction, and calls its target's onDeadline when fired.
 */
package app.ui;

public final class DeadlineTrigger extends OneShotTimer
{
    public final OneShotTimer.Target target;
    public final long deadline;
    
    @Override
    public final void fire() {
        this.target.onDeadline();
    }
    
    @Override
    public final boolean isRepeating() {
        return false;
    }
    
    @Override
    public final byte getPriority() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean isExpired() {
        return System.currentTimeMillis() >= this.deadline;
    }
    
    public DeadlineTrigger(final OneShotTimer.Target target, final long duration) {
        this.target = target;
        // The deadline is absolute: a duration of 500 created at time 1000 gives 1500, and
        // isExpired uses >=, so the timer is already expired at exactly 1500.
        this.deadline = System.currentTimeMillis() + duration;
    }
}
