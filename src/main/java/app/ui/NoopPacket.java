/*
 * A message built with 54 whose write adds nothing to the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NoopPacket extends Message {
	public NoopPacket() {
		super(54);
	}

	@Override
	public final void write (CompressedConnection connection, ByteBuffer buffer) {}
}
