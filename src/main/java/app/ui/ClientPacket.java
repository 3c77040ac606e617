/*
 * A Message built by passing 112 to its constructor, whose write adds nothing to the output
 * buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ClientPacket extends Message {

	public ClientPacket() {
		super(112);
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer out) {

	}

}
