/*
 * Leaves positions unscaled. apply ignores width and height and returns the shared idleState set
 * to x and y.
 */
package app.ui;

public final class NoneScaling extends Scaling {
	@Override
	public final Vector2 apply(float x, float y, float width, float height) {
		// The same vector comes back from every call, so the next call overwrites what a caller
		// keeps.
		Vector2 d = idleState;
		d.x = x;
		d.y = y;
		return d;
	}
}
