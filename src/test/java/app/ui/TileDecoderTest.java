/*
 * Checks that TileDecoder unpacks LZ10 and LZ11 compressed data into its pixels.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class TileDecoderTest {
    /**
     * Two bytes of 7 come before the packed data, so the stream starts at index 2.
     */
    static ByteBuffer block(int... bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length + 2);
        buffer.put((byte) 7).put((byte) 7);
        for (int b : bytes)
            buffer.put((byte) b);
        return buffer;
    }

    @Test
    void packedTilesAreUnpackedWithShortAndLongBackReferences() {
        // two plain bytes, then a reference two back: six more bytes (0x10), eighteen (0x11)
        TileDecoder lz10 = new TileDecoder(2, 1, 1, 1, block(0x10, 8, 0, 0, 0x20, 'A', 'B', 0x30, 0x01));
        assertArrayEquals("ABABABAB".getBytes(), lz10.pixels);
        // In LZ11 the reference's first nibble 0 selects the three-byte form: length (0x1) + 0x11
        // = 18, and distance (0x0 << 8 | 0x01) + 1 = 2, so "AB" plus 18 bytes makes 20.
        TileDecoder lz11 = new TileDecoder(2, 1, 1, 1, block(0x11, 20, 0, 0, 0x20, 'A', 'B', 0x00, 0x10, 0x01));
        assertArrayEquals("ABABABABABABABABABAB".getBytes(), lz11.pixels);
    }
}
