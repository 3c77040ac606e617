/*
 * Serializable ray holding a start point and a unit-length end direction. Both are its own
 * vectors, filled from the arguments rather than sharing them.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.io.Serializable;

public final class Ray implements Serializable {

	private static final long serialVersionUID = -620692054835390878L;
	public final Vector3 start;
	public final Vector3 end;

	/**
	 * The no-argument form leaves both vectors at zero.
	 */
	public Ray() {
		this.start = new Vector3();
		this.end = new Vector3();
	}

	public Ray(Vector3 start, Vector3 end) {
		this.start = new Vector3();
		this.end = new Vector3();
		this.start.set(start);
		// The second argument is normalized, so passing (3,4,0) stores an end of (0.6,0.8,0).
		this.end.set(end).nor();
	}

	@Override
	public final String toString() {
		return Strings.builder("ray [").append(this.start).append(":").append(this.end).append("]").toString();
	}

	@Override
	public final boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(obj != null && obj.getClass() == Ray.class) {
			Ray other = (Ray)obj;
			return this.end.equals(other.end) && this.start.equals(other.start);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Mixes both vector hashes so that rays which are equal under equals get the same hash.
		return ((this.end.hashCode() + 73) * 73) + this.start.hashCode();
	}

	static {
		new Vector3();
	}
}
