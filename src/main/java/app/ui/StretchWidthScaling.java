/*
 * A Scaling that keeps the source height and takes the width of the bounds. Example: apply(100,
 * 50, 400, 300) gives (400, 50).
 */
package app.ui;

public final class StretchWidthScaling extends Scaling {

	/** Returns the shared vector set to (x, y); the first and last arguments are ignored. */
	@Override
	public final Vector2 apply(float first, float y, float x, float last) {
		// Each call overwrites the previous result, so copy x and y before calling again.
		Vector2 shared = Scaling.idleState;
		shared.x = x;
		shared.y = y;
		return shared;
	}
}
