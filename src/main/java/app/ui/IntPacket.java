/*
 * An outgoing message with id 19 whose whole body is a single four-byte int, written at the
 * buffer's position.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntPacket extends Message {
    public final int value;

    public IntPacket(int value) {
        super(19);
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection conn, ByteBuffer buf) {
        buf.putInt(value);
    }
}
