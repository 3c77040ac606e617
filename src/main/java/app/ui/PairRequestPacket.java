/*
 * Built with message number 6; write appends first, second and value, six bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A request of two codes and a value.
 */
public final class PairRequestPacket extends Message {
    public final byte first;
    public final byte second;
    public final int value;

    public PairRequestPacket(byte first, byte second, int value) {
        super(6);
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(this.first);
        buffer.put(this.second);
        // putInt writes in the buffer's byte order.
        buffer.putInt(this.value);
    }
}
