/*
 * Message built with 36 that writes objectId as an int, then stateCode as a short: six bytes in
 * the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PlayerPositionPacket extends Message
{
	public int objectId;
	public short stateCode;

	public PlayerPositionPacket(int objectId, short stateCode)
	{
		super(36);
		this.objectId = objectId;
		this.stateCode = stateCode;
	}

	@Override
	public final void write(CompressedConnection connection, ByteBuffer buffer)
	{
		buffer.putInt(this.objectId);
		buffer.putShort(this.stateCode);
	}
}
