/*
 * Outgoing message holding an id, a short of flags and two ints, built with 20 passed to its
 * parent.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordPacket extends Message {
    public int idValue;
    public int xValue;
	public int yValue;
    public short flags;
	
	public RecordPacket(int id, int x, int y, short keys) {
		super(20);
        idValue = id;
        flags = keys;
        xValue = x;
		yValue = y;
	}

	@Override
	public final void write(CompressedConnection cc, ByteBuffer buffer) {
		// The wire order is id, flags, x, y, 14 bytes in all, which differs from the constructor's
		// argument order.
		buffer.putInt(idValue);
		buffer.putShort(flags);
		buffer.putInt(xValue);
		buffer.putInt(yValue);
	}
}
