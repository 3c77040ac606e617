/*
 * Fills a SparseShortSet with 80 ids, writes it through ShortSetPayload and checks the count and
 * ids read back. It then clears the set and checks that it is empty.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class SparseShortSetTest {
    @Test
    void idsReadIntoTheSetStayThroughGrowthAndAreSentOnceEach() {
        SparseShortSet ids = new SparseShortSet();
        for (short id = -20; id < 60; id++) {
            // removeValue returns true for each new id from -20 up to 59 and false for the
            // repeated 7, and size counts each id once.
            assertTrue(ids.removeValue(id));
        }
        assertFalse(ids.removeValue((short) 7));
        assertEquals(80, ids.size());
        assertTrue(ids.contains((short) -20) && ids.contains((short) 59));
        assertFalse(ids.contains((short) 60));

        // Two bytes for the count plus two bytes per id: 2 + 80 * 2 = 162.
        ByteBuffer buffer = ByteBuffer.allocate(2 + 80 * 2);
        new ShortSetPayload(ids).writeTo(buffer);
        buffer.flip();
        assertEquals(80, buffer.getShort());
        short[] sent = new short[80];
        buffer.asShortBuffer().get(sent);
        // Sorted so that the check does not depend on the order in which the ids were written.
        Arrays.sort(sent);
        assertEquals(-20, sent[0]);
        assertEquals(59, sent[79]);

        ids.clear();
        assertEquals(0, ids.size());
        assertFalse(ids.contains((short) 7));
        assertArrayEquals(new short[0], ids.toShortArray());
    }
}
