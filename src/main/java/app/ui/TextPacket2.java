/*
 * Builds outgoing message 122, which writes a type byte followed by the text string.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextPacket2 extends Message {
	public byte type;
	public String text;

	public TextPacket2(byte type, String text) {
		super(122);
		this.type = type;
		this.text = text;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buf) {
		buf.put(this.type);
		OutgoingPacket.writeString(this.text, buf);
	}
}
