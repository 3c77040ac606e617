/*
 * Self-rescheduling step: each run moves frames.frame by step and schedules itself again until its
 * count is used up, then clears active.
 */
package app.ui;

/**
 * Plays a creature's entrance frames: each run moves them on by step, and once count runs are done
 * the frames stop. A run that leaves frames to play schedules the next one DELAY_MILLIS later.
 */
public final class FrameTask implements Runnable {
    public static final long DELAY_MILLIS = 20L;

    public final Unit3.IntroFrames frames;
    public int remaining;
    public final int step;

    public FrameTask(Unit3.IntroFrames frames, int count, int step) {
        this.frames = frames;
        this.remaining = count;
        this.step = step;
    }

    @Override
    public void run() {
        // The step comes before the check: count 3 moves three times, runs 1 and 2 reschedule and
        // run 3 clears active; count 0 still moves once.
        this.frames.frame += this.step;
        if (--this.remaining > 0) {
            TaskScheduler.instance.scheduleDelayed(this, DELAY_MILLIS);
        } else {
            this.frames.active = false;
        }
    }
}
