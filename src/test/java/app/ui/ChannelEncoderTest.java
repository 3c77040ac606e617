/*
 * Checks that ChannelEncoder writes its entries sorted by time, with a count and the first time,
 * then each entry's type and the delta from the one before, and that a delta too large for a short
 * becomes -1 followed by the full time.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ChannelEncoderTest {
    /**
     * Every entry gets channel 2 and value 9, so the bytes written per type can be told apart from
     * the times.
     */
    private static ChannelEntry entry(int type, long time) {
        ChannelEntry entry = new ChannelEntry((byte) type, time);
        entry.channel = 2;
        entry.value = 9;
        return entry;
    }

    @Test
    void recordedInputGoesOutInTimeOrderAsDeltasWithLongGapsEscaped() {
        // The entries are given out of time order, with 50000 first, so the output shows that they
        // are sorted.
        List<ChannelEntry> entries = new ArrayList<>(List.of(entry(0, 50_000L), entry(5, 1_000L), entry(11, 1_100L)));
        ChannelEncoder message = new ChannelEncoder(true, entries);
        ByteBuffer buffer = ByteBuffer.allocate(64);
        message.write(null, buffer);
        buffer.flip();

        assertEquals(168, message.type);
        assertEquals(1, buffer.get());
        // The count 3 comes first, then the earliest time, 1000, in full as the base for the
        // deltas.
        assertEquals(3, buffer.getShort());
        assertEquals(1_000L, buffer.getLong());
        // type 5 carries its value only; the first delta is 0
        assertEquals(5, buffer.get());
        assertEquals(0, buffer.getShort());
        assertEquals(9, buffer.get());
        // type 11 carries nothing but its time
        assertEquals(11, buffer.get());
        // 1100 - 1000 = 100.
        assertEquals(100, buffer.getShort());
        // a gap over 32767 ms is sent as -1 and the whole time; type 0 adds channel and value
        assertEquals(0, buffer.get());
        // 50000 - 1100 = 48900, which is over 32767.
        assertEquals(-1, buffer.getShort());
        assertEquals(50_000L, buffer.getLong());
        assertEquals(2, buffer.get());
        assertEquals(9, buffer.get());
        // 11 header bytes, then 4, 3 and 13 for the three entries, make 31, and nothing follows
        // them.
        assertEquals(0, buffer.remaining());
    }
}
