/*
 * The first test builds a height-tile buffer by hand and reads pixel heights back from
 * TileHeights, including those on a second layer. The second test builds a TileSource whose one
 * layout has only zero-filled records. It checks that TileGridLayout then gives no cells and no
 * layer data.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class TileSetTest {
    @Test
    void glyphsFillTheirCellsAndAFarHeightStacksOnTheNextLayer() {
        // The writes below fill 4 + 12 + 16 + 12 + 24 = 68 bytes, and flip() at the end limits
        // reading to those 68.
        ByteBuffer bs = ByteBuffer.allocate(128);
        bs.putInt(0x43484442);
        for (int count : new int[] {2, 1, 2, 2, 0, 0}) bs.putShort((short) count);
        bs.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        bs.putShort((short) 0).putShort((short) 2).putShort((short) 0).putShort((short) 2);
        bs.putInt(0).putInt(16).putInt(0);
        // Heights 1.0 and 4.0: 16 and 64 in twelve fraction bits, times 4096 / count 16.
        bs.putShort((short) 16).putShort((short) 0).putShort((short) 64).putShort((short) 0);
        bs.putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) 0);
        bs.putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) 1);
        bs.flip();

        TileHeights tiles = new TileHeights((byte) 1, bs, (short) 0);

        // Point (17,17) reads the 1.0 height and (15,16) reads 0, while layer 1 holds the 4.0
        // height, which makes two layers.
        assertEquals(1.0f, tiles.getPixel(17, 17));
        assertEquals(0.0f, tiles.getPixel(15, 16));
        assertEquals(2, tiles.getLayers());
        assertEquals(4.0f, tiles.getPixelAt(1, 16, 17));
    }

    /** A 3D map whose layout has no layer definitions is laid out empty, as one with no layout. */
    @Test
    void aLayoutWithoutLayerDefinitionsLeavesTheLanesEmpty() {
        TileSource source = new TileSource();
        // Resource 36 is the same id passed to TileGridLayout below.
        source.resources.put(36, new GridOffset((short) 0, (short) 0));
        // The overridden sliceBuffer returns four zero bytes, so the layout reads without any
        // backing file.
        PointDataFile layout = new PointDataFile(new BufferSlice(null, "layout", 0, 0, (short) 0) {
            public ByteBuffer sliceBuffer(boolean b) {
                return ByteBuffer.allocate(4);
            }
        });
        // Every record is built from a zero-filled buffer, so each value it reads is 0.
        layout.points = new PointDef[] {new PointDef(0, ByteBuffer.allocate(112))};
        layout.anchors = new AnchorRecord[] {new AnchorRecord(ByteBuffer.allocate(12))};
        layout.lanes = new RecordHeader[] {new RecordHeader((byte) 0, ByteBuffer.allocate(72))};
        source.layouts = new PointDataFile[] {layout};

        TileGridLayout area = new TileGridLayout(source, (short) 36, (byte) 2, (short) 0, null);

        // Both the cell list and the layer data are empty, which shows that nothing was laid out.
        assertTrue(area.cellList.isEmpty());
        assertEquals(0, area.layerData.length);
    }
}
