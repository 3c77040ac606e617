/*
 * Keeps no state: the array constructor builds a Polyline and drops it, and the no-argument one
 * passes it an empty array.
 */
package app.ui;

public final class EmptyFloatBuffer {
	public EmptyFloatBuffer() {
		this(new float[0]);
	}

	public EmptyFloatBuffer(float[] points) {
		new Polyline(points);
	}

	public EmptyFloatBuffer(Polyline polyline) {
	}
}
