/*
 * Back ease-in-out: each half runs a cubic back curve on doubled alpha, dipping below 0 early and
 * above 1 late, and both halves meet at 0.5.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

public final class BackEaseInOut extends Interpolation {

    public final float overshoot;

    public BackEaseInOut(final float overshoot) {
        // The public field holds twice the given value.
        this.overshoot = overshoot * 2.0f;
    }

    @Override
    public final float apply(final float alpha) {
        if (alpha <= 0.5F) {
            final float scaled = 2.0F * alpha;
            return ((this.overshoot + 1.0F) * scaled - this.overshoot) * (scaled * scaled) / 2.0F;
        }
        final float shifted = (alpha - 1.0F) * 2.0f;
        return (((this.overshoot + 1.0F) * shifted + this.overshoot) * (shifted * shifted) / 2.0F) + 1.0F;
    }
}
