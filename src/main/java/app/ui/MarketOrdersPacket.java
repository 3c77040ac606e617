/*
 * Outgoing message 158 carrying a list of ints: a one-byte count, then each value as four bytes,
 * so three values take 13 bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MarketOrdersPacket extends Message {

    public int[] values;

    public MarketOrdersPacket(int[] values) {
        super(158);
        this.values = values;
    }

    @Override
    public final void write(CompressedConnection compressedConnection, ByteBuffer byteBuffer) {
        // Only the low 8 bits of the length are written. Each value follows as a 4-byte int.
        byteBuffer.put((byte) this.values.length);
        for (int i : this.values) {
            byteBuffer.putInt(i);
        }
    }
}
