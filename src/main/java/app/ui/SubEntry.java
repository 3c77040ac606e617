/*
 * A Module whose header is a single int giving where its body starts, stored in dataOffset.
 * Reading the body consumes nothing, so the buffer's position stays right after the four header
 * bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * An entry of a nested RecordTable (a SubRecord's children, an MptModule's patterns, a
 * VersionedPacket's payload) whose header holds the offset of its body. No file reads more of it
 * than where its body starts, so the body is left as it stands in the buffer.
 */
public final class SubEntry extends Module {
    @Override
    public final void readHeader(ByteBuffer buffer, int... metadata) {
        this.dataOffset = buffer.getInt();
    }

    @Override
    public final void readBody(ByteBuffer buffer) {
    }
}
