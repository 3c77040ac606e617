/*
 * Outgoing message of type 60. It writes a short code, the payload header's CRC as an int, then
 * every payload byte, with no length prefix.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class DataPacket extends Message {
    public final short code;
    public final Payload payload;

    public DataPacket(short code, Payload payload) {
        super(60);
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putShort(this.code);
        buffer.putInt(this.payload.header.crc);
        byte[] array;
        int len = (array = this.payload.data).length;

        // Copies byte by byte, so the buffer must have room for the whole payload.
        for (int i = 0; i < len; i++) {
            byte b = array[i];
            buffer.put(b);
        }
    }
}
