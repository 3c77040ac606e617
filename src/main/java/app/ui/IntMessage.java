/*
 * Message whose body is one four-byte int, written in the buffer's current byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntMessage extends Message {
	public int value;

	public IntMessage(final int value) {
		super(100);
		this.value = value;
	}

	@Override
	public final void write(final CompressedConnection sock, final ByteBuffer buf) {
		buf.putInt(this.value);
	}
}
