/*
 * Message of type 113 that serializes two ints and a flag byte.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntPairPacket extends Message {
	public final int firstValue;
	public final int secondValue;
	public final byte flag;

	public IntPairPacket(byte flag, int first, int second) {
		super(113);
		this.firstValue = first;
		this.secondValue = second;
		this.flag = flag;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buf) {
		buf.putInt(this.firstValue);
		buf.putInt(this.secondValue);
		buf.put(this.flag);
	}
}
