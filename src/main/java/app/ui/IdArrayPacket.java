/*
 * Outgoing message with id 27 carrying a list of integer ids and one flag byte.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IdArrayPacket extends Message {
	public int[] ids;
	public byte flag;

	@Override
	public final void write(CompressedConnection connection, ByteBuffer buffer) {
		buffer.put((byte)ids.length);
		for (int i : ids) {
			buffer.putInt(i);
		}

		buffer.put(flag);
	}

	public IdArrayPacket(byte flag, int[] ids) {
		super(27);
		this.ids = ids;
		this.flag = flag;
	}
}
