/*
 * Tests the stage graphics readers against hand-built little-endian buffers. source() wraps a
 * buffer and a table of fixed offsets in a BufferSource, so that StageAssets and LayeredSpriteTask
 * read their data where each test placed it. The first test checks the two layout arrays read from
 * the table's layout offset. The second draws one frame from a two-entry tile map and a palette,
 * then checks which pixels are coloured.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

class StageGraphicsTest {
    /** A block whose offset table gives each key its value, bound as the block is made. */
    static BufferSource source(ByteBuffer data, byte format, int... keysAndOffsets) {
        ValueNode values = new ValueNode("test", "test", (byte) 0, (byte) 0, null, "test");
        // Arguments come as key, offset pairs, so an odd count reads past the end at i + 1.
        for (int i = 0; i < keysAndOffsets.length; i += 2) {
            // The offset is copied to a local so each anonymous ValueOffset captures its own
            // pair's value, because the loop index is not effectively final.
            int offset = keysAndOffsets[i + 1];
            values.values.put(keysAndOffsets[i], new ValueOffset() {
                @Override
                public int evaluate(BufferSource context) {
                    return offset;
                }
            });
        }
        // order() switches the passed buffer itself to little-endian, so the caller's buffer
        // changes byte order as well.
        return new BufferSource(data.order(ByteOrder.LITTLE_ENDIAN), format, values);
    }

    @Test
    void theTownMapLayoutsAreReadWhereTheOffsetTableSaysWithTheEmptyMarkerCleared() {
        ByteBuffer data = ByteBuffer.allocate(3000);
        // Byte 100 is where layoutOffset points, and 430, which is 330 bytes further on, is where
        // the test expects layoutB's first entry to be read.
        data.put(100, (byte) 197).put(101, (byte) 5).put(100 + 330, (byte) 9);
        StageAssets assets = new StageAssets();
        assets.load(source(data, (byte) 0, Offsets.frameOffset, 0, Offsets.frameOffset2, 0, Offsets.frameBase0, 0,
                Offsets.frameBase1, 0, Offsets.frameBase2, 0, Offsets.frameBase3, 0, Offsets.layoutOffset, 100));
        // The 197 placed at the first layout byte is expected back as 0, while the next byte's 5
        // is kept.
        assertEquals(0, assets.layoutA[0][0][0]);
        assertEquals(5, assets.layoutA[0][0][1]);
        assertEquals(9, assets.layoutB[0][0][0]);
        // Four frames are expected even though every frame offset and base points at 0.
        assertEquals(4, assets.frames.length);
    }

    @Test
    void aStageFrameDrawsEachMapEntrysTileMirroredAsTheEntrySays() {
        // Pixmap keeps its pixels in libGDX native memory, so the natives must be loaded before
        // createTexture.
        GdxNativesLoader.load();
        ByteBuffer data = ByteBuffer.allocate(12000).order(ByteOrder.LITTLE_ENDIAN);
        // tile 1 at 32: colour 1 in the left pixel of its first row; the palette at 11000: colour 1 red
        data.put(32, (byte) 0x01);
        // Palette entry 1 sits two bytes past 11000; its low five bits are 31, which shifted left
        // three gives the 0xF8 red expected below.
        data.putShort(11002, (short) 0x001F);
        // the map at 11500: tile 1 as it is, then tile 1 mirrored across
        data.putShort(11500, (short) 0x0001).putShort(11502, (short) 0x0401);
        Pixmap frame = new LayeredSpriteTask(source(data, (byte) 0), 0, new int[] {11500}, 0, 11000).createTexture();
        // Entry 0 covers x 0 to 7, so its coloured left pixel lands at 0; entry 1 covers 8 to 15
        // and, mirrored, puts that pixel at 15, which leaves 7 and 8 clear.
        assertEquals(0xF80000FF, frame.getPixel(0, 0));
        assertEquals(0, frame.getPixel(7, 0));
        assertEquals(0, frame.getPixel(8, 0));
        assertEquals(0xF80000FF, frame.getPixel(15, 0));
    }
}
