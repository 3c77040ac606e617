/*
 * A message with code 16 that carries a single byte and writes only that byte.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteValuePacket extends Message {
    public byte value;

    public ByteValuePacket(byte value) {
        super(16);
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buf) {
        buf.put(this.value);
    }
}
