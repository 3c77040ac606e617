/*
 * The returned future lets the caller cancel the task before it runs.
 */
package app.ui;

import java.util.concurrent.ScheduledFuture;

/**
 * Runs a task once after a delay in milliseconds.
 */
public interface Scheduler {
    ScheduledFuture scheduleDelayed(Runnable task, long delayMillis);
}
