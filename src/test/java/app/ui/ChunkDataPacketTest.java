/*
 * Checks that ChunkDataPacket reads a kind byte and builds its body from it. Kind 8 gives type 9
 * and items whose labels each come with a ValueType read by its ordinal. The unknown kind 40 gives
 * type 1 and no items.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ChunkDataPacketTest {
    @Test
    void theSentKindPicksTheBodyAndItemPropertiesReadTheirValueKinds() {
        ByteBuffer frame = ByteBuffer.allocate(64);
        // Every frame begins with the packet's index in PacketRouter.PACKETS, which route uses to
        // pick the decoder.
        frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("ChunkDataPacket"));
        // The kind byte 8 comes first, then 1, ahead of the single item that follows.
        frame.put((byte) 8).put((byte) 1);
        putString(frame, "ico");
        // Two label and value-kind pairs follow the item's name.
        frame.put((byte) 2);
        putString(frame, "hp");
        frame.put((byte) ValueType.longValue.ordinal());
        putString(frame, "name");
        frame.put((byte) ValueType.stringValue.ordinal());
        frame.flip();
        // With a null connection, route only decodes the frame; nothing is handled.
        ChunkDataPacket packet = (ChunkDataPacket) PacketRouter.route(frame, null, false);
        assertEquals(9, packet.type);
        assertEquals("ico", packet.items[0].name);
        assertArrayEquals(new String[] {"hp", "name"}, packet.items[0].labels);
        assertArrayEquals(new ValueType[] {ValueType.longValue, ValueType.stringValue}, packet.items[0].frames);

        ByteBuffer unknown = ByteBuffer.allocate(2);
        unknown.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("ChunkDataPacket")).put((byte) 40).flip();
        packet = (ChunkDataPacket) PacketRouter.route(unknown, null, false);
        assertEquals(1, packet.type);
        assertNull(packet.items);
    }

    /**
     * Writes a string as a big-endian short giving its UTF-8 byte length, which is not the number
     * of characters, followed by the bytes.
     */
    private static void putString(ByteBuffer buffer, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.putShort((short) bytes.length).put(bytes);
    }
}
