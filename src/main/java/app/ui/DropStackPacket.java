/*
 * Writes message 35 with a six-byte body: the entry id as an int, then the count as a short, in
 * the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Throws away part of a bag entry: the entry's id, then how many of it go.
 */
public final class DropStackPacket extends Message {
    public final int itemId;
    public final short count;

    public DropStackPacket(int itemId, short count) {
        super(35);
        this.itemId = itemId;
        this.count = count;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putInt(this.itemId);
        buffer.putShort(this.count);
    }
}
