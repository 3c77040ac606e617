package app.ui;

/**
 * Measure that always returns {@code 0.0F}, whatever the style.
 */
public final class ZeroProgress extends ActorBase {

    @Override
    public float measure(CornerStyleBuilder style) {
        // The style is never read, so any style, including null, yields 0.
        return 0.0F;
    }
}
