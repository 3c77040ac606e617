/*
 * Process-wide scheduler wrapping a ScheduledExecutor built with NamedThreadFactory.
 * scheduleDelayed runs a task once after a delay given in milliseconds.
 */
package app.ui;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TaskScheduler implements Scheduler {

    public static final Logger LOG = LoggerFactory.getLogger(TaskScheduler.class);

    public static TaskScheduler instance = new TaskScheduler();

    public ScheduledExecutor executor;

    public TaskScheduler() {
        this.executor = new ScheduledExecutor(new NamedThreadFactory());
    }

    public static TaskScheduler getInstance() {
        return instance;
    }

    public final ScheduledFuture scheduleDelayed(final Runnable task, final long delayMillis) {
        long delay;
        // Negative delays are clamped, so a delay of -50 schedules with 0.
        if (delayMillis < 0L) {
            delay = 0L;
        }
        else {
            delay = delayMillis;
        }
        try {
            return this.executor.schedule(task, delay, TimeUnit.MILLISECONDS);
        }
        catch (RejectedExecutionException ex) {
            return null;
        }
    }
}
