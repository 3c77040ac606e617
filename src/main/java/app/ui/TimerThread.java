/*
 * Runs TimerScheduler tasks on a daemon thread named "Timer" that loops under TimerScheduler.LOCK
 * while this object is TimerScheduler.holder and ClientContext.files is unchanged. Each pass
 * threads a wait, starting at 5000 ms, through every task's runDueTasks, then waits on the lock.
 * update pauses by recording the time; advanceTimers shifts task times by the paused span and
 * resumes. dispose releases holder, clears tasks and unregisters from ClientContext.renderer.
 */
package app.ui;

/**
 * Manages a background thread for scheduling timed tasks.
 * Runs timers on a dedicated thread with pause/resume support.
 */
public final class TimerThread
        implements Runnable, Lifecycle {

    public final Tag2 platform = ClientContext.files;
    public final DesktopApplication lifecycle;
    public final ActorList tasks = new ActorList(1);
    public TimerScheduler currentTask;
    public long pausedAt;

    public TimerThread() {
        DesktopApplication platform = ClientContext.renderer;
        lifecycle = platform;
        platform.addListener(this);
        // The task list is still empty here, so this only clears pausedAt; the thread starts last.
        advanceTimers();
        Thread thread = new Thread(this, "Timer");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public final void run() {
        while (true) {
            Object lock = TimerScheduler.LOCK;
            synchronized (lock) {
                if (TimerScheduler.holder == this && platform == ClientContext.files) {
                    long maxWait = 5000L;
                    // pausedAt of 0 means running; while paused no task runs and the thread waits
                    // up to 5000 ms or until notified.
                    if (pausedAt == 0L) {
                        long now = System.nanoTime() / 1000000L;

                        for (int i = 0, count = tasks.size; i < count; i++) {
                            try {
                                TimerScheduler task = (TimerScheduler) tasks.get(i);
                                maxWait = task.runDueTasks(now, maxWait);
                            } catch (Throwable t) {
                                TimerScheduler failedTask = (TimerScheduler) tasks.get(i);
                                String className = failedTask.getClass().getName();
                                StringBuilder message = new StringBuilder().append("Task failed: ").append(className);
                                throw new GameRuntimeException(message.toString(), t);
                            }
                        }
                    }
                    if (TimerScheduler.holder == this
                            && platform == ClientContext.files) {
                        if (maxWait > 0L) {
                            try {
                                // wait releases LOCK so advanceTimers, update and dispose can
                                // enter; their notifyAll ends the wait early, and an interrupt
                                // only loops again.
                                TimerScheduler.LOCK.wait(maxWait);
                            } catch (InterruptedException e) {
                            }
                        }
                    } else break;
                } else break;
            }
        }
        dispose();
    }

    /**
     * Adjusts all task timestamps by the paused duration, then resumes execution.
     */
    public final void advanceTimers() {
        Object lock = TimerScheduler.LOCK;
        synchronized (lock) {
            long now = System.nanoTime() / 1000000L;
            long elapsed = now - pausedAt;
            for (int i = 0, count = tasks.size; i < count; i++) {
                TimerScheduler task = (TimerScheduler) tasks.get(i);
                task.shiftTimes(elapsed);
            }
            pausedAt = 0L;
            TimerScheduler.LOCK.notifyAll();
        }
    }

    @Override
    public final void update() {
        Object lock = TimerScheduler.LOCK;
        synchronized (lock) {
            // Task runs stop on the next pass; notifyAll wakes the thread so it sees the pause
            // before its wait ends.
            pausedAt = System.nanoTime() / 1000000L;
            lock.notifyAll();
        }
    }

    @Override
    public final void dispose() {
        Object lock = TimerScheduler.LOCK;
        synchronized (lock) {
            // A holder belonging to another object is left in place; notifyAll wakes the loop so
            // it can exit.
            if (TimerScheduler.holder == this)
                TimerScheduler.holder = null;
            tasks.clear();
            lock.notifyAll();
        }
        DesktopApplication platform = lifecycle;
        Object p = platform.listeners;
        synchronized (p) {
            platform.listeners.removeValue(this, true);
        }
    }

}
