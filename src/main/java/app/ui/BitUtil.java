/*
 * Counts bits up to the highest set one: 5 gives 3, 0 gives 0, and any negative input gives 32.
 */
package app.ui;

public abstract class BitUtil {
    public static int bitLength(int i) {
        int length = 0;
        while (i != 0) {
            length++;
            i >>>= 1;
        }
        return length;
    }
}
