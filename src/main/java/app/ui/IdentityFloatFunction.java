package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Measure interpolator converting {@code x -> x}.<br>
 */
public final class IdentityFloatFunction extends Interpolation {
    @Override
    public final float apply(final float x) {
        // Returns the input unchanged, so easing through this function is linear.
        return x;
    }
}
