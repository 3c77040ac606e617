/*
 * Outgoing message with id 99 whose whole body is the text, written by OutgoingPacket.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPacket5 extends Message {
	public final String text;

	public StringPacket5(String text) {
		super(99);
		this.text = text;
	}

	@Override
	public final void write(CompressedConnection connection, ByteBuffer buff) {
		OutgoingPacket.writeString(this.text, buff);
	}
}
