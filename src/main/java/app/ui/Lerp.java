/*
 * Holds one stateless formula for moving a value linearly.
 */
package app.ui;

/**
 * Linear steps between two values.
 */
public final class Lerp {
    /** base moved by progress of the way from one value to the other: from + (to - from) * t. */
    public static float interpolate(float to, float from, float progress, float base) {
        // Example: to 10, from 4, progress 0.5 and base 4 give 4 + 6 * 0.5 = 7.
        return base + (to - from) * progress;
    }
}
