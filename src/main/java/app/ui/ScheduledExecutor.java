/*
 * A ScheduledThreadPoolExecutor with a core pool of two threads, so at most two of its tasks run
 * at the same moment.
 */
package app.ui;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * The pool that runs the TaskScheduler's delayed and repeating tasks, on threads from the given
 * factory.
 */
public final class ScheduledExecutor extends ScheduledThreadPoolExecutor {
    public ScheduledExecutor(ThreadFactory factory) {
        super(2, factory);
    }
}
