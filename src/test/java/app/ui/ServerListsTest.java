/*
 * Routes hand-built bodies through PacketRouter.route with a null connection and inspects only the
 * decoded packet, never calling handle(). route() writes each body behind the opcode found by the
 * packet's name in PacketRouter.PACKETS; these buffers keep the default big-endian order.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class ServerListsTest {
    private static NetworkTask route(String packet, ByteBuffer body) {
        int opcode = java.util.Arrays.asList(PacketRouter.PACKETS).indexOf(packet);
        // The body's write position is its length, so the frame needs one byte more for the
        // opcode.
        ByteBuffer frame = ByteBuffer.allocate(body.position() + 1);
        frame.put((byte) opcode).put(body.flip()).flip();
        return PacketRouter.route(frame, null, false);
    }

    @Test
    void zoneListReadsEachZoneWithItsData() {
        ByteBuffer body = ByteBuffer.allocate(64);
        body.put((byte) 0).put((byte) 2);
        // Zone 7 carries the value 300, the open byte 1, a data length of 2 and the bytes 4 and 5;
        // zone 8 is closed and has no data, which gives an empty array.
        body.putInt(7).putInt(300).put((byte) 1).put((byte) 2).put((byte) 4).put((byte) 5);
        body.putInt(8).putInt(0).put((byte) 0).put((byte) 0);
        ZoneListPacket packet = (ZoneListPacket) route("ZoneListPacket", body);

        assertEquals(2, packet.entries.length);
        assertEquals(7, packet.entries[0].id);
        assertEquals(300, packet.entries[0].value);
        assertTrue(packet.entries[0].open);
        assertArrayEquals(new byte[]{4, 5}, packet.entries[0].data);
        assertEquals(0, packet.entries[1].data.length);
    }

    @Test
    void savedSearchListKeepsEachSearchsQueryBytes() {
        ByteBuffer body = ByteBuffer.allocate(64);
        body.put((byte) 1).put((byte) 3);
        OutgoingPacket.writeString("cheap", body);
        body.put((byte) 1).putInt(3).put(new byte[]{1, 2, 3});
        ListingsPacket packet = (ListingsPacket) route("ListingsPacket", body);

        // The cast makes the lookup key a boxed Byte 3, matching the 3 written after the leading
        // 1.
        SavedSearch search = (SavedSearch) packet.listings.get((byte) 3);
        assertEquals("cheap", search.name);
        assertEquals(TargetType.ITEM, search.category);
        assertArrayEquals(new byte[]{1, 2, 3}, search.data);
    }
}
