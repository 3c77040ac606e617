/*
 * Subclasses read their fields from the buffer's current position onward, which moves it forward.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A part of a packet that reads its own fields from the packet's buffer.
 */
public abstract class PacketBody {
	public abstract void read(ByteBuffer buffer);
}
