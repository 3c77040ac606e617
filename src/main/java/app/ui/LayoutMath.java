package app.ui;

/**
 * Places a size inside a space.
 */
public final class LayoutMath {
    private LayoutMath() {
    }

    /**
     * The start of size in available from origin, with the leftover divided by divisor before it:
     * a divisor of 2 centres, so 800, 200 and origin 0 give 300.
     */
    public static int align(int available, int size, int divisor, int origin) {
        return (available - size) / divisor + origin;
    }
}
