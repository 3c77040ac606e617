/*
 * Outgoing message created with code 42. Its write emits the enabled flag as one byte (1 or 0),
 * then the item id as a short, then name and title through OutgoingPacket.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SetNamePacket extends Message {
	public boolean enabled;
	public short itemId;
	public String name;
	public String title;

	public SetNamePacket(short itemId, String name, String title, boolean enabled) {
		super(42);
		this.itemId = itemId;
		this.name = name;
		this.title = title;
		this.enabled = enabled;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buffer) {
		buffer.put((byte) (this.enabled ? 1 : 0));
		buffer.putShort(this.itemId);
		OutgoingPacket.writeString(this.name, buffer);
		OutgoingPacket.writeString(this.title, buffer);
	}
}
