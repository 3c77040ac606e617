/*
 * A message carrying one character id. write puts that id into the buffer as a single four-byte
 * int.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The choice of a character, by its id: a slot of the character panel, or the character that the
 * server accepted (ReplyPacket). Its type is in WorldMessages.
 */
public final class SessionRequest extends Message {
    public final int sessionId;

    public SessionRequest(int sessionId) {
        super(WorldMessages.CHOOSE_CHARACTER);
        this.sessionId = sessionId;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putInt(this.sessionId);
    }
}
