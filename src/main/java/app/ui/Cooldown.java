/*
 * Tracks a countdown in whole seconds. When timed, the remaining time is duration minus the
 * seconds since startSecond, floored at 0 and capped by a positive maxDuration. When untimed it is
 * just duration, never negative.
 */
package app.ui;

import org.slf4j.LoggerFactory;

public final class Cooldown {

	static {
		LoggerFactory.getLogger(Cooldown.class);
	}

	// timing
	public boolean timed = false;
	public int startSecond = 0;
	public int elapsed;
	public int duration;
	public int maxDuration = -1;

	public Cooldown() {
		this.elapsed = 0;
		this.duration = 0;
	}

	/**
	 * An untimed cooldown never expires, so isRunning stays true for it.
	 */
	public final boolean isExpired() {
		return this.timed && this.remainingSeconds() < 1;
	}

	public final boolean isRunning() {
		return !this.isExpired();
	}

	public final int remainingSeconds() {
		if (this.timed) {
			long now = System.currentTimeMillis() / 1000;
			// Example: duration 10 and a start 12 seconds ago give -2, which is clamped to 0
			// below.
			int remaining = this.duration - (int) (now - this.startSecond);
			if (remaining < 0) {
				remaining = 0;
			}
			if (this.maxDuration > 0 && remaining > this.maxDuration) {
				remaining = this.maxDuration;
			}
			return remaining;
		}
		return Math.max(0, this.duration);
	}
}
