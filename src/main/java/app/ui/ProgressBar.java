/*
 * Eases a percent bar toward a target by one step a frame, driven by animate from the base class's
 * per-frame update. Callers set value and clear stopped; animate then moves displayValue by 1 and
 * pushes it to the fill, so going from 100 to 97 takes three frames, after which stopped turns
 * true.
 */
package app.ui;

/**
 * A health bar in percent: value is the target and displayValue what is shown. Once started, the
 * shown value moves one percent a frame toward the target and the bar stops when it gets there.
 */
public class ProgressBar extends ProgressBarBase {
    public final Widget owner;
    public int value = 100;
    public int displayValue = 100;
    public boolean stopped = true;
    public ColorValue barColor;

    public ProgressBar(final Widget owner) {
        this.owner = owner;
    }

    /** Shows displayValue. */
    public void updateDisplay() {
        this.setProgress(this.displayValue / 100.0f);
    }

    @Override
    public void animate(final GuiContext context) {
        if (this.stopped) {
            return;
        }
        if (this.displayValue != this.value) {
            this.displayValue += this.displayValue < this.value ? 1 : -1;
            this.updateDisplay();
        }
        this.stopped = this.displayValue == this.value;
    }
}
