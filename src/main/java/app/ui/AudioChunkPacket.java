/*
 * Writes one slice of a shared audio buffer, chosen by chunkIndex. The slice goes after the
 * timestamp and the whole buffer's length, so a reader can place each chunk within the full
 * buffer. The code 241 is passed to Message.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class AudioChunkPacket extends Message {
    public ByteBuffer data;
    public long timestamp;
    public int chunkIndex;

    public AudioChunkPacket(long timestamp, ByteBuffer data, int chunkIndex) {
        super(241);
        this.timestamp = timestamp;
        this.data = data;
        this.chunkIndex = chunkIndex;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buf) {
        buf.putLong(timestamp);
        buf.putInt(data.limit());
        // The offset and length are derived from chunkIndex. For a 20000-byte buffer, chunk 2
        // starts at 16000 and writes min(4000, 8000) = 4000 bytes, so only the last chunk can be
        // shorter than 8000.
        int offset = chunkIndex * 8000;
        int length = Math.min(data.limit() - offset, 8000);
        buf.putShort((short)length);
        // The copy is cut from a duplicate, so the position and limit of data itself stay
        // unchanged between chunks.
        buf.put(data.duplicate().position(offset).limit(offset + length).slice());
    }
}
