/*
 * Computes the seconds left on a countdown, either from the wall clock or as a fixed duration.
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Countdown {

    public static final Logger log = LoggerFactory.getLogger(Countdown.class);
    public int durationSeconds = 0;
    public int startSeconds;
    public int offset = 0;
    public boolean timed = false;
    public int maxSeconds = -1;

    public final int remainingSeconds() {
        if (timed) {
            // Remaining is duration minus the seconds since startSeconds, clamped to
            // 0..maxSeconds, with the cap applied only if positive: duration 60, start 1000, now
            // 1015 gives 45, or 30 with max 30.
            int now = (int) (System.currentTimeMillis() / 1000L);
            int elapsed = durationSeconds - (now - startSeconds);

            if (elapsed < 0) {
                elapsed = 0;
            }

            if (maxSeconds > 0 && elapsed > maxSeconds) {
                elapsed = maxSeconds;
            }

            return elapsed;
        } else {
            return Math.max(durationSeconds, 0);
        }
    }
}
