/*
 * Marks a unit's pass through a threshold and ends itself by time or by movement. At creation it
 * records the unit's cell and the current timestamp. isVisible turns true once the unit stands on
 * another cell or the time limit has passed. The step draws nothing.
 */
package app.ui;

/**
 * A unit's step through a threshold entity, queued by the threshold's rules: it holds the step
 * until the unit has left the cell it stood on, or the step time has passed. Matching tells
 * whether the unit's target was the threshold's own kind; forward is the step's direction.
 */
public final class StepAction extends RenderCommand {
	public final Unit2 unit;
	public final Entity threshold;
	public final boolean matching, forward;
	public final short startX, startY;
	/**
	 * A field initializer, so the time is taken when the action is constructed.
	 */
	public final long startTime = TimeState.getTimestamp();

	public StepAction(Unit2 unit, Entity threshold, boolean matching, boolean forward) {
		this.unit = unit;
		this.threshold = threshold;
		this.matching = matching;
		this.forward = forward;
		// The start cell is captured once here; isVisible compares the unit's live position
		// against it.
		this.startX = unit.getPosX();
		this.startY = unit.getPosY();
	}

	/** The threshold draws itself; the step adds no image of its own. */
	@Override
	public final void drawAt(Renderer renderer, int x, int y, int z) {
	}

	/** Done once the unit has moved on or 300 time units have passed. */
	@Override
	public final boolean isVisible() {
		// startTime comes from getTimestamp and is compared against currentTime. Example: with a
		// start of 1000, time 1300 still gives false, and 1301 gives true.
		return unit.getPosX() != startX || unit.getPosY() != startY || TimeState.currentTime - startTime > 300;
	}
}
