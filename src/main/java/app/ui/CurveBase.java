/*
 * Eases t from 0 to 1 through a chain of parabolic arcs, and apply sends libGDX Interpolation
 * calls to ease. Each arc touches 1 at both ends and dips by its height in the middle. The first
 * arc is entered at its lowest point, so the curve starts at 1 minus heights[0], which is 0 when
 * that height is 1.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * A bounce-out curve: from 0 it climbs to 1 and bounces back down and up again, once per point.
 * points holds each arc's width in t (the first arc enters at its top, so only its second half
 * counts), heights how far each arc drops below 1.
 */
public class CurveBase extends Interpolation {
    public final float[] points;
    public final float[] heights;

    /**
     * The caller's arrays are kept as given, not normalised. For the curve to end exactly at t 1,
     * the widths must add up to 1 once the first is halved, as the size constructor makes them.
     * ease needs at least one arc.
     */
    public CurveBase(float[] xs, float[] ys) {
        if (xs.length != ys.length) {
            throw new IllegalArgumentException("Must be the same number of widths and heights.");
        }
        this.points = xs;
        this.heights = ys;
    }

    /** size arcs, each half as wide as the one before and a quarter as high. */
    public CurveBase(int size) {
        this.points = new float[size];
        this.heights = new float[size];
        float total = 0.0F;
        for (int i = 0; i < size; i++) {
            this.points[i] = (float) Math.pow(0.5, i);
            this.heights[i] = (float) Math.pow(0.25, i);
            // For size 3 the raw widths 1, 0.5 and 0.25 add to 1.25 with the first halved, so they
            // scale to 0.8, 0.4 and 0.2.
            total += i == 0 ? this.points[i] / 2.0F : this.points[i];
        }
        for (int i = 0; i < size; i++) {
            this.points[i] /= total;
        }
    }

    public float ease(float t) {
        if (t >= 1.0F) {
            return 1.0F;
        }
        // Shifting by half the first width puts t 0 at the bottom of the first arc; with widths
        // 0.8, 0.4 and 0.2, t 0 becomes 0.4 and gives 0.
        t += this.points[0] / 2.0F;
        float start = 0.0F;
        int last = this.points.length - 1;
        for (int i = 0; i <= last; i++) {
            float width = this.points[i];
            if (t <= start + width || i == last) {
                // Maps the arc's span onto x from -1 to 1, so the middle of the second arc above
                // gives 1 - 0.25. The last arc also takes any t past its end, with x capped at 1.
                float x = Math.min((t - start) / width * 2.0F - 1.0F, 1.0F);
                return 1.0F - this.heights[i] * (1.0F - x * x);
            }
            start += width;
        }
        return 1.0F;
    }

    @Override
    public float apply(float t) {
        return this.ease(t);
    }
}
