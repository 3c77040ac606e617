/*
 * Maps position into a span of total minus offset and then adds maxSegment. For example, total 10,
 * offset 2, position 19 gives 19 % 8 = 3, plus maxSegment.
 */
package app.ui;

public abstract class IndexMath {

    public static int wrapIndex(int total, int offset, int position, int maxSegment) {
        final int size = total - offset;
        return position % size + maxSegment;
    }
}
