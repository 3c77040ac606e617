/*
 * Rate-limits an action by wall-clock milliseconds, remembering only when it last let a call
 * through.
 */
package app.ui;

/**
 * Lets an action through at most once per interval, such as the preview sound of a volume slider
 * that is being dragged.
 */
public final class Debouncer {
    public final long interval;
    public long lastReady = Long.MIN_VALUE;

    public Debouncer(long interval) {
        this.interval = interval;
    }

    /** True when the interval in milliseconds has passed since the last time this was true. */
    public boolean isReady() {
        long now = System.currentTimeMillis();
        // MIN_VALUE means no call has passed yet, so the first call always passes. With interval
        // 200, calls at 1000, 1150 and 1200 give true, false, true, because a refused call keeps
        // the old time.
        if (this.lastReady != Long.MIN_VALUE && now - this.lastReady < this.interval) {
            return false;
        }
        this.lastReady = now;
        return true;
    }
}
