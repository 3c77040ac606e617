/*
 * Passes id 55 to Message and, when written, puts its one byte at the buffer's current position,
 * leaving the connection unused.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Message 55 whose body is the single byte value.
 */
public final class TurnPacket extends Message {
    public final byte value;

    public TurnPacket(byte value) {
        super(55);
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(this.value);
    }
}
