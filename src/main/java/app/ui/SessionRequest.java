package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server to join the session that it accepted (ReplyPacket), by the session's id. Message
 * type 21 is a guess; no file of the first commit gives it.
 */
public final class SessionRequest extends Message {
    public final int sessionId;

    public SessionRequest(int sessionId) {
        super(21);
        this.sessionId = sessionId;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putInt(this.sessionId);
    }
}
