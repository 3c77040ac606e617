/*
 * Outgoing message type 83 written as short sect0, int id, short sect1, an order that differs from
 * the constructor's parameter order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TriplePacket extends Message {
	public short sect0;
	public int id;
	public short sect1;

	public TriplePacket(int id, short b, short c) {
		super(83);
		this.sect0 = b;
		this.id = id;
		this.sect1 = c;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buf) {
		buf.putShort(this.sect0);
		buf.putInt(this.id);
		buf.putShort(this.sect1);
	}
}
