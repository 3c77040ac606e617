/*
 * Marks an action as persistent and of kind 1; when its slot is released, it releases the target
 * queue's current action and clears that reference.
 */
package app.ui;

public final class ClearSlotAction extends Action {

	public final ActionQueue target;

	public ClearSlotAction(ActionQueue target, Unit3 interrupt, Unit3 callback) {
		this.target = target;
	}

	@Override
	public final boolean isPersistent() {
		return true;
	}

	@Override
	public final void releaseSlot() {
		ActionQueue q = this.target;
		Action active = q.current;
		if (active != null) {
			q.release(active);
			// After clearing the reference, a second release finds nothing and does nothing.
			q.current = null;
		}
	}

	@Override
	public final int getKind() {
		return 1;
	}
}
