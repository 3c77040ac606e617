/*
 * Decodes a battle-state update from the network buffer and passes it to the client's current
 * battle. read() must consume fields in a fixed wire order: the phase byte, the ally list, the
 * enemy list, the turn and weather ints, the terrain byte, then the field effects, with each list
 * led by a varint count. handle() then forwards all of them to queueMove.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class BattleStatePacket extends NetworkTask {
	public byte phase;
	public Variant[] allies;
	public Variant[] enemies;
	public int turn;
	public int weather;
	public Variant[] fieldEffects;
	public byte terrain;

	static {
		ClassRegistry.register(BattleStatePacket.class);
	}

	public BattleStatePacket(CompressedConnection transport, ByteBuffer buf) {
		super(transport, buf);
	}

	@Override
	public final void read() {
		this.phase = buffer.get();
		int allyCount = this.readCount();
		this.allies = new Variant[allyCount];

		int i;
		for (i = 0; i < this.allies.length; ++i) {
			this.allies[i] = this.readVariant();
		}

		allyCount = this.readCount();
		this.enemies = new Variant[allyCount];

		for (i = 0; i < this.enemies.length; ++i) {
			this.enemies[i] = this.readVariant();
		}

		this.turn = buffer.getInt();
		this.weather = buffer.getInt();
		this.terrain = buffer.get();
		allyCount = this.readCount();
		this.fieldEffects = new Variant[allyCount];

		for (i = 0; i < this.fieldEffects.length; ++i) {
			this.fieldEffects[i] = this.readVariant();
		}

	}

	private int readCount() {
		int count = this.readVarInt();
		// A count that is negative or larger than the bytes left is rejected before any array is
		// sized from it. For example, a count of 500 with 40 bytes remaining throws.
		if (count < 0 || count > buffer.remaining()) {
			throw new BufferUnderflowException();
		}
		return count;
	}

	@Override
	public final void handle() {
		BattleState battle = GameClient.world;
		if (battle != null) {
			battle.queueMove(this.phase, this.allies, this.enemies, this.turn, this.weather, this.fieldEffects, this.terrain);
		}

	}
}
