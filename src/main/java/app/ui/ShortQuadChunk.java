/*
 * Reads a 12-byte body in the buffer's byte order: it skips two shorts, then reads four shorts
 * into a new values array.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortQuadChunk extends PacketBody {
    public short[] values;

    @Override
    public final void read(ByteBuffer buffer) {
        buffer.getShort();
        buffer.getShort();
        this.values = new short[4];

        for(int i = 0; i < 4; ++i) {
            this.values[i] = buffer.getShort();
        }
    }
}
