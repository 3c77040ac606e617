/*
 * Instant action that moves a unit between two slots on one battle side, swapping with any unit
 * already in the destination. It then refreshes the queue and shows the status panels of the two
 * given units. It is always available and reports category 7.
 */
package app.ui;

public final class SwapUnitCommand extends Action {
	public final ClaimHandler action;
	public final ActionQueue game;
	public final Unit3 unit;
	public final Unit3 other;

	public SwapUnitCommand(ClaimHandler handler, ActionQueue game, Unit3 unit, Unit3 other) {
		super();
		this.action = handler;
		this.game = game;
		this.unit = unit;
		this.other = other;
	}

	@Override
	public final void execute() {
		BattleState battle = this.game.battle;
		ClaimHandler handler = this.action;
		ActionTarget target = handler.target;
		byte side = target.side;
		byte from = target.slot;
		// The source slot comes from the handler's target, and the destination comes from
		// handler.mode.
		byte to = handler.mode;
		Unit3 moving;
		// A locked or missing unit is not moved, but the refresh and panel updates below still
		// happen.
		if ((moving = battle.slots[side][from]) != null
				&& !moving.locked) {
		    Unit3 displaced;
			if ((displaced = battle.slots[side][to]) != null) {
				displaced.slot = from;
				displaced.updatePosition();
			}

			moving.slot = to;
			moving.updatePosition();
			Unit3[][] slots = battle.slots;
			slots[side][to] = moving;
			// Example: on side 0, moving from 1 to 2 with A in slot 1 and B in slot 2 leaves B in
			// slot 1 and A in slot 2. If slot 2 was empty, slot 1 becomes null.
			slots[side][from] = displaced;
		}

		this.game.refresh(false);
		BattleUnitPanel panel = this.game.getPanel(this.unit);
		if (panel != null) {
			panel.setVisible(true);
			panel.updateStatusIcon(this.unit);
		}
		if (this.other != null) {
			panel = this.game.getPanel(this.other);
			if (panel != null) {
				panel.setVisible(true);
				panel.updateStatusIcon(this.other);
			}
		}
	}

	@Override
	public final boolean isAvailable() {
		return true;
	}

	@Override
	public final int getCategory() {
		return 7;
	}

	@Override
	public final boolean isInstant() {
		return true;
	}
}
