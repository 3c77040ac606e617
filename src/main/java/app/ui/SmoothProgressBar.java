/*
 * A progress bar whose shown value climbs toward the target set by setProgress in steps of 0.01,
 * at most one step per 10 time units.
 */
package app.ui;

public final class SmoothProgressBar extends ProgressBarBase {
	public float progress = 0;
	public long lastStep = 0;

	public SmoothProgressBar() {
		this.setProgress(0f);

		this.setStyle("smoothprogressbar");
	}

	@Override
	public final void setProgress(float value) {
		// Zero is shown immediately instead of waiting for animate.
		if (value == 0f) super.setProgress(0f);

		this.progress = value;
	}

	@Override
	public final void animate (GuiContext input) {
        // Example: shown 0.5 and target 0.53 take three steps; a lower target is reached in one
        // step through the min.
        if (this.shownProgress != this.progress && (lastStep + 10) < TimeState.currentTime) {
            super.setProgress(Math.min(this.shownProgress + 0.01f, this.progress));
            lastStep = TimeState.currentTime;
        }

		super.animate(input);
	}
}
