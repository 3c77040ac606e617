/*
 * Pairs an archive's bytes with the file offset they start at. Readers take their own duplicate
 * instead of moving the shared buffer.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An archive held in a buffer whose first byte lies at baseOffset of the file it came from, so
 * offsets stored in it are absolute and readers subtract baseOffset.
 */
public final class ArchiveFile {
    public final ByteBuffer buffer;
    /**
     * With baseOffset 4096, a stored offset of 4608 is buffer index 512.
     */
    public final int baseOffset;
    /** The archive itself, under the name SectionReader reads it by. */
    public final ArchiveFile data = this;

    public ArchiveFile(ByteBuffer buffer, int baseOffset) {
        this.buffer = buffer;
        this.baseOffset = baseOffset;
    }

    /** A little-endian copy at position 0, so each reader keeps its own position. */
    public final ByteBuffer duplicateBuffer() {
        // duplicate shares the bytes but always starts big-endian, hence the order call.
        return buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    }
}
