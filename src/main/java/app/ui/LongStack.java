/*
 * Holds a fixed ten-slot long array and a separate size count that starts at zero.
 */
package app.ui;

public final class LongStack {
    public final long[] array = new long[10];
    public int size = 0;

}
