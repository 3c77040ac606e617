/*
 * A Runnable that, each time it runs, sets the given track's phase back to zero.
 */
package app.ui;

public final class ResetCounterTask implements Runnable {
    public final PlayerTrack target;

    public ResetCounterTask(PlayerTrack target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.phase = 0;
    }
}
