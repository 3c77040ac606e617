/*
 * A Message built with 73 whose write puts no bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyPacket extends Message {
	public EmptyPacket() {
		super(73);
	}

	@Override
	public final void write(CompressedConnection connection, ByteBuffer buffer) {}

}
