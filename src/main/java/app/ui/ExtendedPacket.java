/*
 * Builds outgoing message 225. write emits three single bytes, a short length, and then a payload
 * that writes itself into the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ExtendedPacket extends Message {
	public byte typeByte;
	public byte subtypeByte;
	public byte flags;
	public short length;
	public ShortSetPayload payload;

	public ExtendedPacket(byte typeByte, byte subtypeByte, byte flags, ShortSetPayload payload, short length) {
		super(225);
		this.typeByte = typeByte;
		this.subtypeByte = subtypeByte;
		this.flags = flags;
		this.length = length;
		// A null payload is replaced with one built over a new SparseShortSet, so write always has
		// a payload to call.
		if (payload == null) {
			payload = new ShortSetPayload(new SparseShortSet());
		}

		this.payload = payload;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buf) {
		buf.put(this.typeByte);
		buf.put(this.subtypeByte);
		buf.put(this.flags);
		// The length is written exactly as passed to the constructor; it is not derived from the
		// payload.
		buf.putShort(this.length);
		this.payload.writeTo(buf);
	}
}
