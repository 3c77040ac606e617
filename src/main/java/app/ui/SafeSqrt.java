package app.ui;

import com.badlogic.gdx.math.Interpolation;

//Safe square root
//Returns: float - sqrt(v) or 0 if v < epsilon
public final class SafeSqrt extends Interpolation {
    @Override
    public final float apply(float v) {
        float eps = 1.0E-6f;
        // Negative and near-zero input returns 0 instead of NaN; NaN input still returns NaN.
        if (v < eps) return 0.0f;
        return (float)Math.sqrt(v);
    }
}
