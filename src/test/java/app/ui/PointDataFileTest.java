/*
 * Checks the point data parser on a hand-built little-endian buffer. The buffer holds a header
 * with a magic number and section start offsets, followed by a point, lane data and an anchor. A
 * buffer with the wrong magic leaves every section empty.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

class PointDataFileTest {
    /**
     * Wraps the buffer in a slice whose sliceBuffer always returns it, so the parser reads the
     * test bytes directly.
     */
    static BufferSlice slice(ByteBuffer data) {
        return new BufferSlice(null, "layout", 0, 0, (short) 0) {
            @Override
            public ByteBuffer sliceBuffer(boolean unpack) {
                return data;
            }
        };
    }

    @Test
    void eachSectionIsCountedFromTheGapToTheNextStart() {
        ByteBuffer data = ByteBuffer.allocate(264).order(ByteOrder.LITTLE_ENDIAN);
        // The header is eight ints: the magic, then offsets 0, 32, 144, 216 and 252, and two
        // zeros.
        data.putInt(347218).putInt(0).putInt(32).putInt(144).putInt(216).putInt(252).putInt(0).putInt(0);
        data.putFloat(1f).putFloat(2f).putFloat(3f).put(new byte[] {0, -1, -1, -1}).put(new byte[] {1, 0, 0, 0});
        data.position(144);
        // The fourth int here, 5, is the single lane length the test expects.
        data.putInt(0).putInt(0).putInt(0).putInt(5);
        data.position(252);
        // The record at 252: the int 1 comes back as curveMode and the float 6 as centerZ.
        data.putInt(1).putFloat(4f).putFloat(6f);
        data.rewind();

        PointDataFile file = new PointDataFile(slice(data));

        assertEquals(1, file.points.length);
        assertEquals(2f, file.points[0].position.y);
        assertEquals(1, file.lanes.length);
        assertEquals(5, file.lanes[0].length);
        assertEquals(1, file.sectors.length);
        assertEquals(6f, file.anchors[0].centerZ);
        assertEquals(1, file.anchors[0].curveMode);
    }

    @Test
    void aWrongMagicLeavesEverySectionEmpty() {
        // 32 zero bytes make the magic read 0, so no section is parsed.
        PointDataFile file = new PointDataFile(slice(ByteBuffer.allocate(32)));

        assertEquals(0, file.points.length);
        assertEquals(0, file.lanes.length);
        assertEquals(0, file.anchors.length);
    }
}
