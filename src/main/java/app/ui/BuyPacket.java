/*
 * Passes 15 to Message and writes five bytes: the mode, then the item id and the quantity as
 * shorts in the buffer's current byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server to buy an item of the open shop: the shop mode, the item's id and the count.
 */
public final class BuyPacket extends Message
{
	public byte mode;
	public short itemId;
	public short quantity;

	public BuyPacket(byte mode, short itemId, short quantity)
	{
		super(15);
		this.mode = mode;
		this.itemId = itemId;
		this.quantity = quantity;
	}

	@Override
	public final void write(CompressedConnection connection, ByteBuffer buffer)
	{
		buffer.put(this.mode);
		buffer.putShort(this.itemId);
		buffer.putShort(this.quantity);
	}
}
