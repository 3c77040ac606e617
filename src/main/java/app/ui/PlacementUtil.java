/*
 * Start positions for widgets inside a larger span.
 */
package app.ui;

/**
 * Placement arithmetic for laying widgets out.
 */
public final class PlacementUtil {

    /** Where a size starts in a total that begins at offset, with divisor 2 centring it. */
    public static int centerOffset(final int total, final int size, final int divisor, final int offset) {
        // Example: total 100, size 41, divisor 2 and offset 10 give 10 + 59 / 2 = 10 + 29 = 39,
        // because integer division drops the half pixel.
        return offset + (total - size) / divisor;
    }

    public static int centered(final int total, final int size, final int divisor, final int offset) {
        return centerOffset(total, size, divisor, offset);
    }
}
