/*
 * Outgoing message whose body is the single mode byte.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server to reset the session, with the reset's mode byte. Message type 33 is a guess; no
 * file of the first commit gives it.
 */
public final class ResetPacket extends Message {
    public final byte mode;

    public ResetPacket(byte mode) {
        // 33 goes to Message as this packet's id.
        super(33);
        this.mode = mode;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        // The body is exactly one byte.
        buffer.put(this.mode);
    }
}
