package app.ui;

import java.nio.ByteBuffer;

/**
 * One pattern of a module (MptModule.patterns): a RecordTable entry whose header holds the offset of its body. No file reads more of
 * it than where its body starts, so the body is left as it stands in the buffer.
 */
public final class PatternRecord extends Module {
    @Override
    public final void readHeader(ByteBuffer buffer, int... metadata) {
        this.dataOffset = buffer.getInt();
    }

    @Override
    public final void readBody(ByteBuffer buffer) {
    }
}
