package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Smooth step easing applied twice for a steeper S-curve.
 */
public final class SmoothStepEase extends Interpolation {
	
	@Override
	public float apply(final float t) {
		/** smoothStep(smoothStep(t)) **/
		final float smoothed = (3f - t * 2f) * (t * t);
		// The ends and midpoint are fixed: 0 gives 0, 0.5 gives 0.5, 1 gives 1. Input outside 0 to
		// 1 is not clamped.
		return (3f - smoothed * 2f) * (smoothed * smoothed);
	}
}
