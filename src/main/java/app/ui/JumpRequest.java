/*
 * Carries one name and writes it as the whole body through OutgoingPacket.writeString; the
 * connection argument is not read.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server to take the player to another player (RowActionListener): that player's name.
 * The message id is a guess; it takes a free id among the client's messages.
 */
public final class JumpRequest extends Message {
	public final String name;

	public JumpRequest(String name) {
		super(46);
		this.name = name;
	}

	@Override
	public final void write(CompressedConnection connection, ByteBuffer buffer) {
		OutgoingPacket.writeString(this.name, buffer);
	}
}
