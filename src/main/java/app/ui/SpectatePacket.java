/*
 * Builds message 52, whose write adds only the four bytes of playerId, in the buffer's own byte
 * order.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Message 52. The body is a single 4-byte int.
 */
public final class SpectatePacket extends Message {
	public int playerId;

	public SpectatePacket(int playerId) {
		super(52);
		this.playerId = playerId;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buf) {
		buf.putInt(this.playerId);
	}
}
