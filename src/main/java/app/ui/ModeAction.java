/*
 * Battle action whose byte mode picks one of three effects, each queueing a localized message.
 * Mode 0 marks the own side's battler store active and reports a move with code -551. Mode 1
 * clears the target's flag and mode 2 sets it. isBlockedTile is false for 0, true for 1 and 2, and
 * defers to the superclass for any other mode.
 */
package app.ui;

public final class ModeAction extends FlaggedEntity implements ActionSender2 {
	public final byte mode;

	public ModeAction(byte mode) {
		this.mode = mode;
	}

	@Override
	public final byte getTileType() {
		return 112;
	}

	@Override
	public final void sendAction(
		Unit3 source,
		Unit3 target,
		boolean flagA,
		boolean flagB,
		short code,
		boolean flagC,
		ActionQueue queue,
		EntityFlags flags) {
		BattleState world = GameClient.world;
		// Without a battle nothing is queued.
		if (world == null) return;
		BattleScreen battleScreen = GameClient.clientHolder.battleScreen;
		BattlerFlags status = world.getBattler(world.getSideId()).store;
		// Modes other than 0, 1 and 2 queue nothing, though the battler store has already been
		// looked up.
		switch (this.mode) {
		case 0:
			queue.enqueue(Strings4.get(200500));
			status.active = true;
			battleScreen.onUnitMoved(world.getSideId(), (short) -551);
			break;
		case 1:
			queue.enqueue(Strings4.format(200502, target.getName()));
			target.setFlag(false);
			break;
		case 2:
			queue.enqueue(Strings4.format(200426, target.getName()));
			target.setFlag(true);
		}
	}

	@Override
	public final boolean isBlockedTile() {
		byte mode = this.mode;
		switch (mode) {
		case 0:
			return false;
		case 1:
		case 2:
			return true;
		default:
			return super.isBlockedTile();
		}
	}
}
