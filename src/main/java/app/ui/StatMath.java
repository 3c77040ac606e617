/*
 * A static helper for the percentage that a value makes of a maximum.
 */
package app.ui;

/**
 * Percentages of a stat: the share of its maximum that a value stands at, as the damage log shows
 * a change of health.
 */
public final class StatMath {
    private StatMath() {
    }

    /** The value as a percentage of max; 0 when max is not positive. */
    public static double percentAt(int value, int max) {
        // Example: 30 of 120 gives 25.0, and 1 of 3 gives about 33.33; a value above max gives
        // more than 100.
        return max <= 0 ? 0.0 : value * 100.0 / max;
    }
}
