/*
 * Schedules TimerTask objects against a shared TimerThread held in the static holder. getInstance
 * finds or replaces that thread and returns its single scheduler. schedule gives a task a
 * millisecond deadline and adds it to tasks, and runDueTasks, called with the current time, posts
 * every due task to its app and reports how long until the next one. shiftTimes moves every
 * deadline by one amount. holder and the thread's registry change only under LOCK, and each change
 * that adds work is followed by notifyAll on LOCK.
 */
package app.ui;

/**
 * Scheduler for TimerTask objects on one TimerThread. Locks are always taken in the same order:
 * LOCK, then this, then the task.
 */
public final class TimerScheduler
{
    /**
     * Guards holder and each thread's scheduler registry; schedule and ensureRegistered call
     * notifyAll on it after adding work.
     */
    public static final Object LOCK;
    /**
     * The thread that all schedulers register with; getInstance and ensureRegistered replace it
     * when its platform no longer matches ClientContext.files.
     */
    public static TimerThread holder;
    /**
     * The pending tasks, changed only while this scheduler's monitor is held.
     */
    public final ActorList tasks;
    
    static {
        LOCK = new Object();
    }
    
    /**
     * A new TimerThread replaces holder when holder is null or its platform is not
     * ClientContext.files. The old thread is disposed first. The nested lock on the same object is
     * reentrant.
     */
    public static TimerScheduler getInstance() {
        final Object lock = TimerScheduler.LOCK;
        synchronized (lock) {
            TimerThread timer;
            synchronized (lock) {
                TimerThread timer2;
                if ((timer2 = TimerScheduler.holder) == null || timer2.platform != ClientContext.files) {
                    if (timer2 != null) {
                        timer2.dispose();
                    }
                    timer2 = (TimerScheduler.holder = new TimerThread());
                }
                timer = timer2;
            }
            TimerScheduler scheduler;
            // Each thread has one scheduler, made on first request. Its constructor's
            // ensureRegistered takes LOCK again, finds holder already set and only adds the
            // scheduler to this thread's registry.
            if ((scheduler = timer.currentTask) == null) {
                scheduler = (timer.currentTask = new TimerScheduler());
            }
            return scheduler;
        }
    }
    
    /**
     * Deadlines are in milliseconds: a delay of 1.5 gives now + 1500. When pausedAt is set, the
     * deadline moves earlier by the time since pausedAt; 400 ms since pausedAt moves it 400
     * earlier.
     */
    public final TimerTask schedule(final TimerTask task, final float delay) {
        final int priority = 0;
        final Object lock = TimerScheduler.LOCK;
        synchronized (lock) {
            synchronized (this) {
                synchronized (task) {
                    // A task belongs to at most one scheduler. worker is cleared only when a
                    // one-shot task fires.
                    if (task.worker != null) {
                        throw new IllegalArgumentException("The same task may not be scheduled twice.");
                    }
                    task.worker = this;
                    // Milliseconds from System.nanoTime, a monotonic clock, so deadlines do not
                    // move when the wall clock is changed; runDueTasks compares them against the
                    // now it is given.
                    final long now = System.nanoTime() / 1000000L;
                    // The cast truncates toward zero: a delay of 0.0015 gives 1.5 and so 1 ms. A
                    // negative delay gives a deadline already past, which the next runDueTasks
                    // runs.
                    long deadline = now + (long)(delay * 1000.0f);
                    final long lastUpdate;
                    // holder is dereferenced here. The constructor's ensureRegistered call sets
                    // it, so it is non-null for any existing scheduler.
                    if ((lastUpdate = TimerScheduler.holder.pausedAt) > 0L) {
                        deadline -= now - lastUpdate;
                    }
                    task.deadline = deadline;
                    // startTime 0 and priority 0 make this a one-shot task, which runDueTasks
                    // removes on its first run.
                    task.startTime = (long)0.0f;
                    task.priority = priority;
                    this.tasks.add(task);
                }
            }
            // Wakes any thread waiting on LOCK so it sees the new deadline.
            lock.notifyAll();
        }
        return task;
    }
    
    /**
     * Adds this scheduler to the current timer thread's list at most once, using the same
     * thread-replacement rule as getInstance.
     */
    public final void ensureRegistered() {
        final Object lock = TimerScheduler.LOCK;
        synchronized (lock) {
            TimerThread timer;
            synchronized (lock) {
                TimerThread timer2;
                if ((timer2 = TimerScheduler.holder) == null || timer2.platform != ClientContext.files) {
                    if (timer2 != null) {
                        timer2.dispose();
                    }
                    timer2 = (TimerScheduler.holder = new TimerThread());
                }
                timer = timer2;
            }
            final ActorList registry;
            // Registers only when absent, and notifies LOCK only when the registry actually grew.
            if ((registry = timer.tasks).indexOf(this, true) < 0) {
                registry.add(this);
                lock.notifyAll();
            }
        }
    }
    
    /**
     * Runs every task with deadline <= now and returns the smaller of nextDue and the milliseconds
     * to the next pending deadline. Priority 0 tasks are removed. Positive priority counts extra
     * runs, so 1 runs twice. Negative priority repeats forever.
     */
    public final synchronized long runDueTasks(final long now, long nextDue) {
        // Tasks are visited in list order under this scheduler's monitor, and each task is locked
        // while it is read. This is the same scheduler-then-task order that cancel uses.
        int n = 0;
        for (int n2 = this.tasks.size; n < n2; ++n) {
            final TimerTask task = (TimerTask)this.tasks.get(n);
            synchronized (task) {
                final long deadline = task.deadline;
                if (deadline <= now) {
                    // A one-shot task drops its worker, so schedule will accept it again.
                    if (task.priority == 0) {
                        task.worker = null;
                        this.tasks.removeAt(n);
                        // Both counters step back so the element shifted into slot n is not
                        // skipped.
                        --n;
                        --n2;
                    }
                    else {
                        final long startTime;
                        // Worked case: now 1000, deadline 900, startTime 250 and priority 2 give a
                        // new deadline of 1250, a nextDue no larger than 250 and priority 1, and
                        // the task is posted.
                        task.deadline = now + (startTime = task.startTime);
                        // A repeating task's next run is startTime milliseconds after now.
                        nextDue = Math.min(nextDue, startTime);
                        final int priority;
                        if ((priority = task.priority) > 0) {
                            task.priority = priority - 1;
                        }
                    }
                    // Posting happens for both one-shot and repeating tasks, still under the
                    // task's lock.
                    task.app.post(task);
                }
                else {
                    // Not yet due: a task with deadline 1300 at now 1000 caps nextDue at 300.
                    nextDue = Math.min(nextDue, deadline - now);
                }
            }
        }
        return nextDue;
    }

    /**
     * Adds delta to every pending deadline under the scheduler lock and each task's lock; a
     * negative delta brings them all earlier by the same amount.
     */
    public final synchronized void shiftTimes(final long delta) {
        int n = 0;
        for (int n2 = this.tasks.size; n < n2; ++n) {
            final TimerTask task = (TimerTask)this.tasks.get(n);
            synchronized (task) {
                task.deadline += delta;
            }
        }
    }

    /**
     * Registering here also creates holder if it is absent.
     */
    public TimerScheduler() {
        this.tasks = new ActorList(false, 8);
        this.ensureRegistered();
    }
}
