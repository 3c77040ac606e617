/*
 * Network task that reads a target id as a 4-byte int, then opens the character editor in REMODEL
 * mode for that id.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RemodelPacket extends NetworkTask {
	public int targetId;

	public RemodelPacket(CompressedConnection connection, ByteBuffer buff) {
		super(connection, buff);
	}

	@Override
	public final void read() {
		// Must run before handle, which uses targetId.
		this.targetId = this.buffer.getInt();
	}

	@Override
	public final void handle() {
		GameSession session;
		(( GameContext)(session = this.getGameState())).openEditor(CharacterEditMode.REMODEL, this.targetId, (byte) 0);
	}
}
