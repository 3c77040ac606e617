/*
 * Returns mul times the value's scale at t, plus add. For example, scale 0.5, mul 4 and add 1 give
 * 3.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValueExt;

public abstract class ParticleMath {

    public static float scaleAndOffset(ScaledNumericValueExt value, float t, float mul,
            float add) {
        return mul * value.getScale(t) + add;
    }
}
