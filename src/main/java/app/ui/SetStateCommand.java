/*
 * Queued action that writes a new contest state id onto a unit and refreshes the queue. It is
 * available only while the queue is idle and reports category 7.
 */
package app.ui;

public final class SetStateCommand extends Action {
	public ActionQueue game;
	public Unit3 unit;
	public byte newState;

	public SetStateCommand(ActionQueue game, Unit3 unit, byte newState) {
		this.game = game;
		this.unit = unit;
		this.newState = newState;
	}

	@Override
	public final void execute() {
		this.unit.contest.stateId = this.newState;
		this.game.refresh(true);
	}

	@Override
	public final boolean isAvailable() {
		return this.game.isIdle();
	}

	@Override
	public final int getCategory() {
		return 7;
	}
}
