/*
 * Outgoing message constructed with code 59, whose payload is the two ints, first then second, at
 * four bytes each.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntPairPacket2 extends Message {
	public int first;
	public int second;

	public IntPairPacket2(int first, int second) {
		super(59);
		this.first = first;
		this.second = second;
	}

	@Override
	public final void write(CompressedConnection transport, ByteBuffer buf) {
		buf.putInt(this.first);
		buf.putInt(this.second);
	}
}
