/*
 * Writes outgoing message type 28, whose first byte is a flag set choosing the sections that
 * follow. The payload constructor keeps flags at 2, so only the length-prefixed bytes go out; the
 * code/label constructor sets flags to 1, so only the code and string go out.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteFlagsMessage extends Message {
	/**
	 * Since flags is public and mutable, setting it to 3 writes both sections, code and label
	 * first.
	 */
	public byte flags = 2;
	public final byte[] payload;
	public final byte code;
	public final String label;

	public ByteFlagsMessage(byte[] payload) {
		super(28);
		this.payload = payload;
		this.code = -1;
		this.label = "";
	}

	public ByteFlagsMessage(byte code, String label) {
		super(28);
		this.flags = 1;
		this.payload = new byte[0];
		this.code = code;
		this.label = label;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buf) {
		buf.put(this.flags);
		// bit 1: code and label, bit 2: raw payload
		if ((this.flags & 1) != 0) {
			buf.put(this.code);
			OutgoingPacket.writeString(this.label, buf);
		}
		if ((this.flags & 2) != 0) {
			// The length goes out as one byte, followed by the raw bytes.
			buf.put((byte) this.payload.length);
			byte[] data = this.payload;
			int len = data.length;
			for (int i = 0; i < len; i++) {
				buf.put(data[i]);
			}
		}
	}
}
