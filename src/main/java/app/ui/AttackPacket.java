/*
 * Holds the fields of a message whose Message constructor gets 38. write puts them into the buffer
 * in a fixed order: short slot, int entity id, short amount, then the two flag bytes. That is ten
 * bytes in the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class AttackPacket extends Message {
	public final short slot;
	public final int entityId;
	public final short amount;
	public final byte flagA;
	public final byte flagB;

	public AttackPacket(short slot, int entityId, short amount, byte flagA, byte flagB) {
		super(38);
		this.slot = slot;
		this.entityId = entityId;
		this.amount = amount;
		this.flagA = flagA;
		this.flagB = flagB;
	}

	@Override
	public final void write(CompressedConnection e, ByteBuffer buffer) {
		buffer.putShort(this.slot);
		buffer.putInt(this.entityId);
		buffer.putShort(this.amount);
		buffer.put(this.flagA);
		buffer.put(this.flagB);
	}
}
