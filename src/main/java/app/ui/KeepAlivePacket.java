/*
 * A BufferWriter built with 0 whose write adds no bytes to the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * BufferWriter with no body.
 */
public final class KeepAlivePacket extends BufferWriter {
	
	public KeepAlivePacket() {
		super(0);
	}
	
	/**
	 * Nothing is read, so the buffer position is left unchanged.
	 */
	@Override
	public void write(final ChatConnection context, final ByteBuffer buffer) {
		/** No body data **/
	}
}
