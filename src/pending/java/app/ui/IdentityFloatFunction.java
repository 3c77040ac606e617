package app.ui;

/**
 * Measure interpolator converting {@code x -> x}.<br>
 */
public final class IdentityFloatFunction extends EaseFunction {
    @Override
    public final float apply(final float x) {
        // Returns the input unchanged, so easing through this function is linear.
        return x;
    }
}
