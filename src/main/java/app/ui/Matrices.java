/*
 * Holds one static Matrix4 that every caller shares as scratch space.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

/**
 * A shared scratch matrix; every user overwrites it, so it holds only the last caller's values.
 */
public final class Matrices {
    public static final Matrix4 scratch = new Matrix4();
}
