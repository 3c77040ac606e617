/*
 * Any curve is sampled through valueAt alone, which writes its point into the caller's out.
 */
package app.ui;

/**
 * A curve through control points: valueAt puts its point at t, from 0 at the start to 1 at the end,
 * into out.
 */
public interface Curve {
    ArithmeticValue valueAt(float t, ArithmeticValue out);
}
