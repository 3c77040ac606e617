/*
 * Returns the smallest of the given ints or floats; an empty argument list throws
 * ArrayIndexOutOfBoundsException at array[0].
 */
package app.ui;

public final class MinAggregator extends ValueAggregator
{
    @Override
    public final Integer aggregateInts(final int... array) {
        int n = array[0];
        for (int i = 1; i < array.length; ++i) {
            n = Math.min(n, array[i]);
        }
        return n;
    }
    
    @Override
    public final Float aggregateFloats(final float... array) {
        // Math.min returns NaN if any input is NaN.
        float min = array[0];
        for (int i = 1; i < array.length; ++i) {
            min = Math.min(min, array[i]);
        }
        return min;
    }
}
