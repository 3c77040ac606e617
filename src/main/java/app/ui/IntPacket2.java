package app.ui;

import java.nio.ByteBuffer;

/**
 * Message 52. The body is a single 4-byte int.
 */
public final class IntPacket2 extends Message {
	public int qty;

	public IntPacket2(int quantity) {
		super(52);
		this.qty = quantity;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buf) {
		buf.putInt(this.qty);
	}
}
