/*
 * A static helper for a linear blend between two levels.
 */
package app.ui;

public final class MathUtil {
    /**
     * Returns (from - to) * amount + base: the linear ramp between two channel levels.
     */
    public static float ramp(float from, float to, float amount, float base) {
        // With base equal to to, amount 0 gives to and amount 1 gives from: ramp(10, 4, 0.5, 4) =
        // 6 * 0.5 + 4 = 7.
        return (from - to) * amount + base;
    }
}
