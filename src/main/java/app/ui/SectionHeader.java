package app.ui;

import java.nio.ByteBuffer;

public final class SectionHeader {
    /**
     * Byte offset where this section begins.
     */
    public final int start;

    /**
     * Number of entries in this section.
     */
    public final int count;

    /**
     * Parses a section header from the given buffer at its current position.
     * After construction the buffer position points past the entry records.
     */
    public SectionHeader(ByteBuffer buffer) {
        this.start = buffer.position();
        buffer.getInt(); // ignored
        buffer.getInt(); // ignored
        // The count is the third int; position then moves 12 + 8 * count past start, 36 bytes for
        // a count of 3.
        count = buffer.getInt();
        // Skip the 8-byte records that follow
        buffer.position(buffer.position() + 8 * count);
    }

}
