package app.ui;

import java.nio.ByteBuffer;

/**
 * One payload record of a VersionedPacket: a RecordTable entry whose header holds the offset of its body. No file reads more of
 * it than where its body starts, so the body is left as it stands in the buffer.
 */
public final class PayloadRecord extends Module {
    @Override
    public final void readHeader(ByteBuffer buffer, int... metadata) {
        this.dataOffset = buffer.getInt();
    }

    @Override
    public final void readBody(ByteBuffer buffer) {
    }
}
