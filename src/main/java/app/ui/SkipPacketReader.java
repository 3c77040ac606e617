package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads the packet body and discards it.
 */
public final class SkipPacketReader extends PacketBody {
	@Override
	public final void read(ByteBuffer buffer) {
		// Advances 8 bytes: one byte, three skipped, then one int.
		buffer.get();
		buffer.position(buffer.position() + 3);
		buffer.getInt();
	}
}
