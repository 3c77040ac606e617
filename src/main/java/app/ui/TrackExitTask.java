/*
 * A Runnable that holds a player track and its rider; when run, it sets the rider's mover overlay
 * to the track and moves the track to phase 4.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Runs once the player has walked off the track: the player rides the track, hidden, and the
 * track starts toward the requested row (phase 4).
 */
public final class TrackExitTask implements Runnable {
    public final PlayerTrack track;
    public final ConfigState rider;

    public TrackExitTask(PlayerTrack track, ConfigState rider) {
        this.track = track;
        this.rider = rider;
    }

    @Override
    public final void run() {
        // The overlay is set with a zero offset, before the phase changes, so a reader that sees
        // phase 4 finds the rider already on the track.
        this.rider.mover.setOverlay(this.track.track, false, Vector3.Zero);
        this.track.phase = 4;
    }
}
