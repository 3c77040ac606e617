/*
 * Implementations receive the moving view together with a FloatState value.
 */
package app.ui;

/**
 * Told when a scrolled view moves by a drag or starts a fling.
 */
public interface ScrollObserver {
    void onScrolled(ScrollListener view, FloatState state);
}
