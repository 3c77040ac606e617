/*
 * Animates a particle's alpha between 0 and 255: fadeTo records a start value, a clamped target
 * and a duration, and each later update call interpolates by elapsed time and pushes alpha divided
 * by 255 to the particle.
 */
package app.ui;

public class FadeController {

    public final Particle target;

    public int startAlpha;

    public int targetAlpha;

    public int alpha;

    public long startTime = TimeState.getTimestamp();

    public int duration = 500;

    public FadeController(Particle particle) {
        this.target = particle;
        particle.setAlpha(0);
        this.targetAlpha = 0;
    }

    public void update() {
        if (this.targetAlpha != this.alpha) {
            // Elapsed time as a fraction of the duration, capped at 1; for example 250 ticks into
            // a 500 duration gives 0.5, and once alpha reaches the target update does nothing.
            float currentTime = ((float) (TimeState.currentTime - this.startTime)) / this.duration;
            if (currentTime > 1.0f) {
                currentTime = 1.0f;
            }
            Curve curve = Curves.active;
            this.alpha = (int) MathUtil.ramp(this.targetAlpha, this.startAlpha, currentTime, this.startAlpha);
            this.target.setAlpha(this.alpha / 255.0f);
        }
    }

    public final void fadeTo(int i, int i2, int i3) {
        int i4 = i2;
        if (i2 > 255) {
            i4 = 255;
        } else if (i2 < 0) {
            i4 = 0;
        }
        this.duration = i3;
        this.startTime = TimeState.currentTime;
        this.targetAlpha = i4;
        // A start of -1 continues from the current alpha instead of jumping to a new value.
        if (i == -1) {
            this.startAlpha = this.alpha;
            return;
        }
        this.alpha = i;
        this.startAlpha = i;
        this.target.setAlpha(i / 255.0f);
    }
}
