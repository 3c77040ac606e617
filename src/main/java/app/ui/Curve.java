package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * A curve through control points: valueAt gives its point at t, from 0 at the start to 1 at the end.
 */
public interface Curve {
    ArithmeticValue valueAt(float t, Vector3 out);
}
