/*
 * Outgoing message 41 that carries an entity's appearance change. write serialises its fields into
 * a buffer whose byte order and free space the caller supplies.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class AppearanceChangePacket extends Message {
	
	public int entityId;
	public CharacterEditMode source;
	public byte flags;
	public SlotState point;
	public byte mode;
	
	public AppearanceChangePacket(int entityId, CharacterEditMode source, byte flags, SlotState point, byte mode) {
		// Message id 41.
		super(41);
		this.entityId = entityId;
		this.source = source;
		this.flags = flags;
		this.point = point;
		this.mode = mode;
	}
	
	/**
	 * The field order is the wire layout: int id, source code byte, flags, slot, mode. A reader
	 * must use the same order.
	 */
	@Override public final void write(CompressedConnection cc, ByteBuffer buffer) {
		buffer.putInt(entityId);
		buffer.put(source.code);
		buffer.put(flags);
		// The slot's length depends on SlotIO's encoding, and the mode byte follows it directly.
		SlotIO.write(buffer, point);
		buffer.put(mode);
	}

}
