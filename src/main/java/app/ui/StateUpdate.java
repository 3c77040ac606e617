/*
 * Decodes an entity movement update: read() takes a four-byte entity index then one movement byte
 * from the payload, and handle() applies that byte to the matching registered entity.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Entity state update task.
 */

public final class StateUpdate extends NetworkTask {
	//network data
	public int idx;

	public byte movement;

	public StateUpdate(CompressedConnection con, ByteBuffer payload) {
		super(con, payload);
	}

	@Override
	public void read() {
		this.idx = this.buffer.getInt();
		this.movement = this.buffer.get();
	}

	@Override
	public void handle() {
		EntityRegistry entityRegistry = GameClient.registry;
		int idx = this.idx;
		byte movement = this.movement;

		Entity entity = (Entity) entityRegistry.entities.get(idx);

		// Missing or non-interactive entities are skipped without error.
		if (entity != null && entity.isInteractive()) {
			((Npc)entity).setMovement(movement);
		}
	}
}
