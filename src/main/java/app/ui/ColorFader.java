/*
 * Blends linearly between from and to, using offset plus the timer's elapsed milliseconds. The
 * fade moves forward only when getColor is called, and that call is also where the end is detected
 * and the onComplete tasks run.
 */
package app.ui;

/**
 * Fades a widget's tint from one colour to another over a time read from its timer, and runs the
 * onComplete tasks each time a fade ends.
 */
public final class ColorFader {
    public final Timer timer;
    public ColorValue from;
    public ColorValue to;
    public int duration;
    /** The part of the fade, in milliseconds, already done when the timer was last restarted. */
    public int offset;
    /**
     * True from the start of a fade until the getColor call that sees its time run out.
     */
    public boolean fading;
    /**
     * Tasks accumulate and are never cleared, so each one runs again at the end of every later
     * fade.
     */
    public Runnable[] onComplete = new Runnable[0];

    public ColorFader(Timer timer, ColorValue color) {
        this.timer = timer;
        this.from = this.to = color;
    }

    /** Fades timed by the widget's own clock. */
    public ColorFader(Widget widget, ColorValue color) {
        this(new ElapsedTimer(widget), color);
    }

    /** Starts a fade from the colour shown now; a duration of 0 or less shows color at once. */
    public final void fadeTo(ColorValue color, int duration) {
        // Starting from getColor's current value means a fade that is interrupted midway continues
        // from the blended colour, not from the old target.
        this.from = this.getColor();
        this.to = color;
        this.duration = duration;
        this.offset = 0;
        this.timer.restart();
        this.fading = true;
        // Lets a zero or negative duration finish, and run onComplete, right here.
        this.getColor();
    }

    /** Shows color at once and ends any fade without running onComplete. */
    public final void setColor(ColorValue color) {
        this.from = this.to = color;
        this.fading = false;
    }

    /** Moves the running fade to progress, 0 at its start and 1 at its end. */
    public final void setProgress(float progress) {
        // With a duration of 400, progress 0.25 gives an offset of 100, and the restart makes the
        // remaining 300 ms count from now.
        this.offset = (int) (progress * this.duration);
        this.timer.restart();
        this.fading = true;
        this.getColor();
    }

    public final void setOnComplete(Runnable task) {
        this.onComplete = ArrayUtil.append(this.onComplete, task, Runnable.class);
    }

    /** The colour shown now; ends the fade and runs onComplete once its time has passed. */
    public final ColorValue getColor() {
        if (!this.fading) {
            return this.to;
        }
        int elapsed = this.offset + this.timer.getElapsed();
        if (elapsed >= this.duration) {
            this.fading = false;
            this.from = this.to;
            ArrayUtil.runAll(this.onComplete);
            return this.to;
        }
        // Example: a duration of 400, an offset of 100 and 100 ms on the timer give t = 0.5, so
        // red going from 0 to 100 shows 50.
        float t = (float) elapsed / this.duration;
        ColorValue a = this.from, b = this.to;
        return new ColorValue((byte) (a.red + (b.red - a.red) * t), (byte) (a.green + (b.green - a.green) * t),
                (byte) (a.blue + (b.blue - a.blue) * t), (byte) (a.alpha + (b.alpha - a.alpha) * t));
    }

    /** Fades to transparent over the duration; 0 hides at once. */
    public final void fadeOut(int duration) {
        this.fadeTo(new ColorValue(0), duration);
    }
}
