/*
 * A time-driven state machine that tweens and timelines extend. step counts segments after the
 * delay: even values are runs of length duration, and odd values are repeat delays between runs. A
 * value above 2*repeatCount means finished going forward, and a value below 0 means finished going
 * backward. update walks time forward or backward through these segments, calling onStep and
 * firing masked events at each boundary. A negative repeatCount never finishes. start must run
 * before update has any effect, and repeat must be set before start.
 */
package app.ui;

/**
 * Base class for tweens and timelines.
 */
public abstract class Tween {
	public boolean inMotion;
	public boolean started;

	public float duration;
	public float delay;
	public float repeatDelay;
	public int repeatCount;

	public boolean delayPassed;
	public boolean paused;
	public boolean finished;

	public boolean removeOnFinish;

	public int step;
	public float time;
	public float deltaTime;
	public boolean autoStart;

	public TweenListener listener;
	public int eventMask;

	public abstract Object getTarget();
	public abstract void dispose();

	public void reset() {
		// step −2 marks a tween that has not yet left its initial delay. With eventMask 8, only
		// type 8 reaches the listener until the mask is changed.
		this.step = -2;
		this.repeatCount = 0;
		this.inMotion = false;
		this.deltaTime = 0;
		this.time = 0;
		this.repeatDelay = 0;
		this.duration = 0;
		this.delay = 0;
		this.paused = false;
		this.finished = false;
		this.delayPassed = false;
		this.started = false;
		this.listener = null;
		this.eventMask = 8;
		this.autoStart = true;
		this.removeOnFinish = true;
	}

	/**
	 * Returns the duration of the Tween or Timeline, counting delay, repetitions and repeat delays.
	 * Returns -1 if it repeats indefinitely.
	 */
	public final float getFullDuration() {
		// Example: delay 1, duration 2, repeatCount 2 and repeatDelay 0.5 give (0.5 + 2) * 2 + (1
		// + 2) = 8.
		if (repeatCount < 0)
			return -1.0f;

		return (repeatDelay + duration) * repeatCount + (delay + duration);
	}

	/**
	 * True if the tween has finished or has been paused
	 */
	public final boolean isEnded() { return finished || paused; }

	public abstract void updateValues();
	public abstract void onStep(boolean moving, int step, int last, float delta);
	public abstract void onRepeatEnd();
	public void onDelayEnd() {}

	public final void seek(float time) {
		// Puts the tween past its last segment, at step 2*repeatCount+1, and not in motion. time
		// is offset by the full duration before the values are refreshed.
		this.time = time - getFullDuration();
		this.step = 2 * this.repeatCount + 1;
		this.inMotion = false;
		updateValues();
	}

	public final void fireEvent(int type) {
		// An event fires only when its type shares a bit with eventMask. With the default mask 8,
		// fireEvent(4) does nothing.
		if (this.listener != null && (this.eventMask & type) > 0) {
			this.listener.onEvent(type, this);
		}
	}

	/**
	 * Updates the Tween/Timeline state.
	 */
	public final void update(float delta) {
		if (!started || paused) {
			return;
		}

		deltaTime = delta;

		if (!delayPassed) {
			if (time + deltaTime >= delay) {
				onDelayEnd();
				delayPassed = true;
				inMotion = true;
				step = 0;
				// Only the part of delta past the delay is kept. With time 0.3, delay 0.5 and
				// delta 0.4, 0.2 remains to be spent below.
				deltaTime -= delay - time;
				time = 0;
				fireEvent(1);
				fireEvent(2);
			}
		}

		if (delayPassed) {
			// Two re-entry cases. Time moving forward from before the first run starts run 0. Time
			// moving backward from past the end restarts the last run at its end.
			if (!inMotion && repeatCount >= 0 && step < 0 && time + deltaTime >= 0) {
				assert (step == -1);
				inMotion = true;
				step = 0;
				float passed = 0 - time;
				deltaTime -= passed;
				time = 0;
				fireEvent(1);
				fireEvent(2);
				onStep(inMotion, step, step - 1, passed);
			} else if (!inMotion && repeatCount >= 0 && step > 2 * repeatCount && time + deltaTime < 0) {
				assert (step == 2 * repeatCount + 1);
				inMotion = true;
				step = 2 * repeatCount;
				float passed = 0 - time;
				deltaTime -= passed;
				time = duration;
				fireEvent(16);
				fireEvent(32);
				onStep(inMotion, step, step + 1, passed);
			}

			// Each pass consumes delta up to one segment boundary, so a large delta can cross
			// several runs in one call. With repeatCount < 0, only the break in the final branch
			// ends the loop.
			while (step >= 0 && step <= 2 * repeatCount || repeatCount < 0) {
				// Moving backward out of a repeat delay enters the previous run at its end.
				if (!inMotion && time + deltaTime <= 0) {
					inMotion = true;
					step -= 1;
					float passed = 0 - time;
					deltaTime -= passed;
					time = duration;
					updateValues();
					fireEvent(32);
					onStep(inMotion, step, step + 1, passed);

				} else if (!inMotion && time + deltaTime >= repeatDelay) {
					inMotion = true;
					step += 1;
					float passed = repeatDelay - time;
					deltaTime -= passed;
					time = 0;
					onRepeatEnd();
					fireEvent(2);
					onStep(inMotion, step, step - 1, passed);

				} else if (inMotion && time + deltaTime < 0) {
					inMotion = false;
					step -= 1;
					float passed = 0 - time;
					deltaTime -= passed;
					time = 0;
					onStep(inMotion, step, step + 1, passed);
					fireEvent(64);

					if (step < 0 && repeatCount >= 0) {
						fireEvent(128);
						break;
					}

					time = repeatDelay;

				} else if (inMotion && time + deltaTime > duration) {
					inMotion = false;
					step += 1;
					float passed = duration - time;
					deltaTime -= passed;
					time = duration;
					onStep(inMotion, step, step - 1, passed);
					fireEvent(4);

					if (step > 2 * repeatCount && repeatCount >= 0) {
						fireEvent(8);
					}
					time = 0;

				} else {
					// The remaining delta fits inside the current segment, so it is all spent
					// there.
					float passed = deltaTime;
					deltaTime -= passed;
					time += passed;
					if (inMotion) {
						onStep(inMotion, step, step, passed);
					}
					break;
				}
			}

			finished = repeatCount >= 0 && (step > 2 * repeatCount || step < 0);
		}

		// While the delay has not yet passed, the whole delta is added here, which is how time
		// reaches the delay. After the loop, deltaTime is normally 0.
		time += this.deltaTime;
		this.deltaTime = 0;
	}

	public void start() {
		this.getTarget();
		this.time = 0;
		this.started = true;
	}

	public final Tween addToManager(EffectList effectList) {
		// The contains check keeps the same tween from being added to the list twice.
		if (!effectList.effects.contains(this))
			effectList.effects.add(this);

		if (this.autoStart) {
			start();
		}

		return this;
	}

	/**
	 * Adds a delay at the beginning of the Tween/Timeline.
	 */
	public final Tween delay(float duration) {
		// Delays accumulate: calling delay(1) twice gives a delay of 2.
		delay += duration;
		return this;
	}

	/**
	 * Lets the tween repeat for the given number of repetitions. A negative number will allow to repeat indefinitely.
	 */
	public final Tween repeat(int count, float delay) {
		if (this.started)
			throw new RuntimeException("You can't change the repetitions of a tween or timeline once it is started");

		this.repeatCount = count;
		// A negative repeat delay is clamped to 0.
		this.repeatDelay = delay >= 0 ? delay : 0;

		return this;
}

}
