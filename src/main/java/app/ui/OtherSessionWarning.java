/*
 * Battle action that finds the target selected by the player playerId. It queues a message built
 * from this entry's name, the selected unit's name, and the first unit on that side not owned by
 * that player. Nothing is queued when there is no battle, no selection or no such unit, and
 * isBlockedTile is always false.
 */
package app.ui;

import java.util.Arrays;

public final class OtherSessionWarning extends FlaggedEntity implements ActionSender2 {
	public final int playerId;

	public final String name;

	public OtherSessionWarning(String name, int playerId) {
		this.name = name;
		this.playerId = playerId;
	}

	@Override
	public final byte getTileType() {
		return -22;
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
		BattleState battle = GameClient.world;
		if (battle == null) return;
		BattleTarget other = battle.findSelectedBy(this.playerId);
		if (other == null) return;
		byte slotIndex = other.sideId;
		// Units are scanned in slot-array order, and the first one whose ownerId differs from
		// playerId is named.
		Unit3 targetUnit = Arrays
			.stream(battle.slots[slotIndex])
			.filter(unit -> unit.ownerId != this.playerId)
			.findFirst()
			.orElse(null);
		if (targetUnit == null) return;
		queue.enqueue(
			Strings4.formatWith(16804143, this.name, other.unit.getName(), targetUnit.getName()));
	}

	@Override
	public final boolean isBlockedTile() {
		return false;
	}
}
