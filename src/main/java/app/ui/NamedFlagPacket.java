/*
 * Builds outgoing message 22. write emits a flag byte followed by the name string.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NamedFlagPacket extends Message {
	public boolean enabledFlag;
	public String name;

	public NamedFlagPacket(String name, boolean enabledFlag) {
		super(22);
		this.enabledFlag = enabledFlag;
		this.name = name;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buf) {
		// The byte is inverted: an enabledFlag of true writes 0, and false writes 1.
		buf.put((byte)(!this.enabledFlag ? 1 : 0));
		OutgoingPacket.writeString(this.name, buf);
	}
}
