/*
 * Reads the fixed header fields in order from a buffer's current position. checkMagic rejects a
 * file of the wrong type. openSection combines unpacking, reading, checking and seeking, so
 * callers get a buffer that is already at section data.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The 16-byte header that opens every Nitro file: magic, byte-order mark, version, file size,
 * header size and section count, in the buffer's byte order.
 */
public final class NitroFileHeader {
    public final int magic;
    public final short byteOrder;
    public final short version;
    public final int fileSize;
    public final short headerSize;
    public final short sectionCount;

    public NitroFileHeader(ByteBuffer buffer) {
        // The reads take 4+2+2+4+2+2 = 16 bytes, so the buffer ends up 16 bytes further on.
        this.magic = buffer.getInt();
        this.byteOrder = buffer.getShort();
        this.version = buffer.getShort();
        this.fileSize = buffer.getInt();
        this.headerSize = buffer.getShort();
        this.sectionCount = buffer.getShort();
    }

    /** Throws when the file does not start with the expected magic. */
    public final void checkMagic(int expected) {
        if (this.magic != expected) {
            // Both magics are printed in hex so the mismatch can be read directly.
            throw new GameRuntimeException("Bad file magic " + Integer.toHexString(this.magic) + ", expected " + Integer.toHexString(expected));
        }
    }

    /**
     * Opens a one-section file: unpacks the entry when packed is set, checks the magic, and leaves
     * the buffer at the body of the first section, past its magic and size.
     */
    public static ByteBuffer openSection(BufferSlice entry, boolean packed, int magic) {
        ByteBuffer buffer = entry.sliceBuffer(packed);
        NitroFileHeader header = new NitroFileHeader(buffer);
        header.checkMagic(magic);
        // The position is absolute: it skips headerSize bytes of header plus 8 bytes of section
        // magic and size. For example, a headerSize of 16 gives position 24. This assumes the
        // sliced buffer begins at the file's first byte.
        buffer.position(header.headerSize + 8);
        return buffer;
    }
}
