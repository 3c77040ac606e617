/*
 * Holds one static helper that returns a fresh Vector3 with the components of source.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Vector helpers.
 */
public final class Vectors {
	/** A new vector with the value of source, which the caller may change without touching source. */
	public static Vector3 resolve(Vector3 source, Vector3 value) {
		return new Vector3(source);
	}
}
