/*
 * Extends Matrix3 with an alias to its values, a scratch array, a static in-place multiply and a
 * set of tracked objects; TrackerTask resets the matrix and the set together.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix3;

/**
 * A 3x3 matrix (column-major, like libGDX's) with a scratch array for building the next factor.
 * matrix is the matrix's own value array.
 */
public final class Tracker extends Matrix3 {
    /**
     * An alias, not a copy: writing matrix writes the Matrix3's own values.
     */
    public final float[] matrix = this.val;
    public final float[] scratch = new float[9];

    /** Sets a to a times b; both are column-major 3x3 arrays. */
    public static void multiply(float[] a, float[] b) {
        // The product is built in a separate array and copied back because a is overwritten; this
        // also makes multiply(a, a) give a squared.
        float[] r = new float[9];
        for (int column = 0; column < 3; column++) {
            for (int row = 0; row < 3; row++) {
                // Element (row 2, column 1) is r[5] = a[2]*b[3] + a[5]*b[4] + a[8]*b[5].
                r[column * 3 + row] = a[row] * b[column * 3] + a[3 + row] * b[column * 3 + 1] + a[6 + row] * b[column * 3 + 2];
            }
        }
        System.arraycopy(r, 0, a, 0, 9);
    }

    /** The NPCs drawn since the session last detached its players, when TrackerTask clears them. */
    public final java.util.HashSet<Object> tracked = new java.util.HashSet<>();

    public void track(Object entity) {
        // A HashSet, so tracking the same object twice keeps one entry.
        this.tracked.add(entity);
    }
}
