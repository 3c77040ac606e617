package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Smooth-step (cubic Hermite) easing: {@code x^2 * (3 - 2x)}.
 */
public final class SmoothStepEasing extends Interpolation {

    @Override
    public float apply(float t) {
        // Gives 0 at t=0, 0.5 at t=0.5 and 1 at t=1; t=0.25 gives 0.0625 * 2.5 = 0.15625.
        return (3.0F - t * 2.0F) * (t * t);
    }
}
