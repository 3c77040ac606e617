/*
 * A message built with 209 passed to its parent, whose write puts its single int into the buffer
 * and does not use the connection.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntPacket4 extends Message {
    public final int value;

    public IntPacket4(int value) {
        super(209);
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putInt(this.value);
    }
}
