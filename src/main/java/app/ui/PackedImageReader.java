package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Block layout: magic (int32), width (uint16), height (uint16), two unused
 * 16-bit fields, then the bit words ((width*height >> 5) + 1 ints).
 */
public final class PackedImageReader extends Module {

    public static final Logger LOG = LoggerFactory.getLogger(PackedImageReader.class);

    public int width;
    public int height;
    /** Packed bits, one per cell, 32 per int. */
    public int[] pixels;

    @Override
    public final void readHeader(ByteBuffer buffer, int... resourceTypes) {
        this.dataOffset = buffer.getInt();
    }

    @Override
    public final void readBody(ByteBuffer buffer) {
        // Any other magic leaves width, height and pixels as they were.
        if (buffer.getInt() != 1447100502) {
            // Unrecognised block: consume its four magic bytes and stop
            buffer.position(buffer.position() - 4);
            byte[] raw = new byte[4]; buffer.get(raw);
            return;
        }

        this.width   = buffer.getShort() & 0xFFFF;
        this.height  = buffer.getShort() & 0xFFFF;
        buffer.getShort();
        buffer.getShort();

        // One int is always added: 100x100 gives 10000 >> 5 = 312, so 313 ints; 64 cells give 2 +
        // 1 = 3.
        int numInts  = (width * height >> 5) + 1;
        this.pixels  = new int[numInts];

        // Guard: file may carry a truncated bitmask
        if (buffer.remaining() / 4 < numInts) {
            // Only whole ints are read, so 1 to 3 trailing bytes stay unread.
            numInts = buffer.remaining() / 4;
            this.pixels = new int[numInts];
        }

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = buffer.getInt();
        }
    }
}
