/*
 * Network message that reads one unit card and applies it to the team matching its source's held
 * item.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PacketMessage extends NetworkTask  {
	public UnitCard packet;

	public PacketMessage(CompressedConnection owner, ByteBuffer buffer) {
		super(owner, buffer);
	}

	@Override
	public final void read() {
		this.packet = new UnitCard(this.readUnit());
	}

	@Override
	public final void handle() {
		Team registry = this.getGameState().getTeamByType(this.packet.source.heldItem);
		// Ordinals 0, 3, 9 and 10 apply at once. Ordinal 1 is queued as a deferred dispatch while
		// a non-standard battle world exists. Any other ordinal throws.
		switch(this.packet.source.heldItem.ordinal()) {
			case 0:
			case 3:
			case 9:
			case 10:
				break;
			case 1:
				BattleState worldState;
				if ((worldState = GameClient.world) != null) {
					if(worldState.ruleset != BattleKind.STANDARD) {
						GameClient.world.deferredEvents.add(new DeferredDispatch(this, registry));
						return;
					}
				}
				break;
			default:
				throw new RuntimeException(this.packet.source.heldItem.toString());
		}

		// When no team matches, the card is dropped silently.
		if (registry != null) {
			registry.replaceEntry(this.packet);
		}
	}
}
