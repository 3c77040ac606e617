/*
 * Marks out a byte range of a SoundArchive. sliceBuffer returns that range as its own
 * little-endian buffer, with position 0 at the range's start.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SoundFileSlice {
    public SoundArchive source;
    public int offset;
    public int length;

    public SoundFileSlice(SoundArchive source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Returns a little-endian view starting at offset. A length of 0 or less runs to the end of
     * the source, and the limit never passes the source's limit.
     */
    public final ByteBuffer sliceBuffer() {
        ByteBuffer buf = source.createLittleEndianView();
        // If offset is past the view's limit, ByteBuffer.position throws IllegalArgumentException.
        buf.position(offset);

        if (length > 0) {
            // For example, offset 100 and length 50 with a source limit of 120 give a limit of
            // 120, so the slice holds 20 bytes.
            buf.limit(Math.min(buf.limit(), offset + length));
        }

        // slice() resets the byte order to big-endian, so little-endian is set again.
        return buf.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Returns the stored length, not the size of the slice. It can be 0 or less, or larger than
     * the bytes actually available.
     */
    public final int getLength() {
        return length;
    }
}
