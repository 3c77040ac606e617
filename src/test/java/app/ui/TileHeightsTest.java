/*
 * Builds a small height-map block by hand, with a header, counts, index shorts, offsets and then
 * height entries. It checks the heights that TileHeights reports per pixel and per layer.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class TileSetTest {
    @Test
    void glyphsFillTheirCellsAndAFarHeightStacksOnTheNextLayer() {
        ByteBuffer bs = ByteBuffer.allocate(128);
        bs.putInt(0x43484442);
        // The six counts follow the four-byte tag.
        for (int count : new int[] {2, 1, 2, 2, 0, 0}) bs.putShort((short) count);
        bs.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        bs.putShort((short) 0).putShort((short) 2).putShort((short) 0).putShort((short) 2);
        bs.putInt(0).putInt(16).putInt(0);
        // Heights 1.0 and 4.0: 16 and 64 in twelve fraction bits, times 4096 / count 16.
        bs.putShort((short) 16).putShort((short) 0).putShort((short) 64).putShort((short) 0);
        bs.putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) 0);
        bs.putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) 1);
        // flip() sets the limit to what was written and rewinds, so TileHeights reads from the
        // tag.
        bs.flip();

        TileHeights tiles = new TileHeights((byte) 1, bs, (short) 0);

        // (17, 17) is expected at height 1.0, and (15, 16) at nothing.
        assertEquals(1.0f, tiles.getPixel(17, 17));
        assertEquals(0.0f, tiles.getPixel(15, 16));
        // The 4.0 height is expected on a second layer, so there are two.
        assertEquals(2, tiles.getLayers());
        // getPixelAt takes the layer first, here layer 1.
        assertEquals(4.0f, tiles.getPixelAt(1, 16, 17));
    }
}
