package app.ui;

import com.badlogic.gdx.math.Interpolation;

public final class SmootherStepEase extends Interpolation
{
    @Override
    public final float apply(final float alpha) {
        // Computes 6a^5 - 15a^4 + 10a^3: 0 at 0, 1 at 1, and flat at both ends.
        return ((alpha * 6.0F - 15.0F) * alpha + 10.0F) * (alpha * alpha * alpha);
    }
}
