/*
 * Checks that BinaryRecordReader takes the four shorts after the leading one, sets the shared mode
 * and route from the bytes that follow, and leaves the buffer just past the sixteenth byte.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class BinaryRecordReaderTest {

    @Test
    void readsTheFourValuesModeAndRouteAndConsumesSixteenBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(20);
        buffer.putShort((short) 99).putShort((short) 1).putShort((short) 2).putShort((short) 3).putShort((short) 4);
        // Five shorts take ten bytes, three single bytes and three zero bytes bring that to
        // sixteen, and the int -1 fills bytes 16 to 19, which the reader must leave unread.
        buffer.put((byte) 7).put((byte) 0).put((byte) 5).put(new byte[3]).putInt(-1).flip();

        BinaryRecordReader record = new BinaryRecordReader((short) 0, buffer);

        // The leading 99 is not among the values, so the reader skips it.
        assertArrayEquals(new short[] {1, 2, 3, 4}, record.values);
        assertEquals(7, Globals.state.mode);
        assertEquals(RouteKind.NATURE5, RouteKind.route);
        assertEquals(16, buffer.position());
    }
}
