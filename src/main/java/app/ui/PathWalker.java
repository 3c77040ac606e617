/*
 * Walker that moves a position from start toward target in equal steps. It acts only on every
 * third tick and calls the base tick each time it acts. The tile getters report the current
 * position truncated to ints.
 */
package app.ui;

public final class PathWalker extends BaseWalker {

	// pathing
	public Vector2 startPoint;
	public Vector2 currentPos;
	public Vector2 target;
	public Vector2 step;

	public PathWalker(Sprite sprite, Vector2 start, Vector2 target) {
		super(sprite, (int) start.x, (int) start.y);
		this.startPoint = start.duplicate();
		this.currentPos = start;
		this.target = target;
		// About one step per 4 units of distance, and at least one: a distance of 10 gives
		// floor(2.5) = 2 steps of 5 units each.
		int numSteps = Math.max(1, (int) Math.floor(Math.abs(start.distance(target) / 4.0f)));
		this.step = new Vector2((target.x - start.x) / (float) numSteps, (target.y - start.y) / (float) numSteps);
	}

	@Override
	public final void tick() {
		if (!isReady()) {
			return;
		}
		// move only on every third tick
		if (ticks % 3 != 0) {
			return;
		}
		// Within 1 unit it stops stepping. With repeat set, it restarts at a new vector made from
		// startPoint.
		if (this.currentPos.distance(this.target) >= 1.0f) {
			this.currentPos.addInPlace(this.step);
			super.tick();
		} else {
			if (this.repeat) {
				this.currentPos = new Vector2(this.startPoint);
			}
			super.tick();
		}
	}

	@Override
	public final int getTileX() {
		return (int) this.currentPos.x;
	}

	@Override
	public final int getTileY() {
		return (int) this.currentPos.y;
	}
}
