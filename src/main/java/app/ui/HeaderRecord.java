/*
 * Defines a Message holding a version, a flags byte and a count, and writes them to a buffer as an
 * int, a byte and a short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class HeaderRecord extends Message {
    public final int version;
    public final byte flags;
    public final short count;

    public HeaderRecord(byte flags, int version, short count) {
        super(10);
        this.version = version;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        // The write order is version, flags, count, which differs from the constructor's argument
        // order.
        buffer.putInt(this.version);
        buffer.put(this.flags);
        buffer.putShort(this.count);
    }
}
