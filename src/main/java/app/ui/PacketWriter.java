/*
 * Message that writes one int to the buffer, followed by the long Checksum.of computes for that
 * same int.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PacketWriter extends Message{
    public final int value;
    public PacketWriter(int value) {
        super(34);
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer b) {
        b.putInt(value);
        b.putLong(Checksum.of(this.value));
    }
}
