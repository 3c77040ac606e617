/*
 * Stores a float rectangle as a corner plus a size, with a chained setter, a hit test that counts
 * the edges, and the bottom edge.
 */
package app.ui;

/**
 * A mutable rectangle: the corner x, y and the size width, height.
 */
public class LayoutParams {
	public float x;
	public float y;
	public float width;
	public float height;

	public LayoutParams() {
	}

	public LayoutParams(float x, float y, float width, float height) {
		this.set(x, y, width, height);
	}

	public final LayoutParams set(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// Returning this lets a caller set and use the rectangle in one expression.
		return this;
	}

	/**
	 * Points on the edges are inside.
	 */
	public final boolean contains(float px, float py) {
		// Example: x 10 and width 5 accept px from 10 through 15 inclusive; a negative width fails
		// both tests, so no point is inside.
		return px >= this.x && px <= this.x + this.width && py >= this.y && py <= this.y + this.height;
	}
	/** The bottom edge, y growing downward. */
	public final float bottom() {
		return this.y + this.height;
	}
}
