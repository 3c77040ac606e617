/*
 * Message 153 carries a page id and an enabled flag, written as a short followed by one byte: 1
 * for enabled, 0 otherwise.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PageStatePacket extends Message {
	public short pageId;
	public boolean enabled;

	public PageStatePacket(short pageId, boolean enabled) {
		super(153);
		this.pageId = pageId;
		this.enabled = enabled;
	}

	@Override
	public final void write(CompressedConnection connection, ByteBuffer buffer) {
		buffer.putShort(this.pageId);
		buffer.put((byte)(this.enabled?1:0));
	}
}
