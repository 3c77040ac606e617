/*
 * Reads a button byte, a 16-bit scroll delta and a pressed byte, in that order, then passes them
 * to the client dispatcher with any nonzero pressed byte taken as true.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class InputEventPacket extends NetworkTask {
	public byte button;
	public short scrollDelta;
	public byte pressed;

	public InputEventPacket(final CompressedConnection conn, final ByteBuffer buf) {
		super(conn, buf);
	}

	@Override
	public void read() {
		button = buffer.get();
		scrollDelta = buffer.getShort();
		pressed = buffer.get();
	}

	@Override
	public void handle() {
		final EventDispatcher handler = GameClient.dispatcher;
		handler.dispatch(button, scrollDelta, pressed != 0, false);
	}
}
