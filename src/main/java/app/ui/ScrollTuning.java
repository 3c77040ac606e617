/*
 * Plain mutable data: the per-axis cap on one fling's movement, as floats.
 */
package app.ui;

/**
 * The largest step, on each axis, that one fling moves a scrolled view.
 */
public final class ScrollTuning {
    public float maxStepX;
    public float maxStepY;
}
