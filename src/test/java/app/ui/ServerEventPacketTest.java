/*
 * Decodes hand-built ServerEventPacket bodies with read() alone and a null connection, so nothing
 * is handled or sent; the tests check the parsed fields and resolveText(). These buffers keep
 * ByteBuffer's default big-endian order, and read() flips each one into read mode before decoding.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ServerEventPacketTest {
    private static ServerEventPacket read(ByteBuffer buffer) {
        buffer.flip();
        ServerEventPacket event = new ServerEventPacket(null, buffer);
        event.read();
        return event;
    }

    private static void putString(ByteBuffer buffer, String text) {
        // Writes a UTF-8 string as a short byte count and then the bytes, e.g. Ash as a count of 3
        // and three bytes.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.putShort((short) bytes.length).put(bytes);
    }

    @Test
    void battleRequestFlagsPickTheOptionalBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(64);
        buffer.put((byte) 5).put((byte) EventType.BATTLE_DIALOG.ordinal());
        putString(buffer, "Ash");
        // kind, extraB, level, flags 1 | 8 | 32: primary, extraA, then the slot instead of the cells
        buffer.put(BattleKind.DOUBLE_BATTLE.code).put((byte) 2).put((byte) 50).put((byte) 0x29);
        // The flags byte 0x29 is 41, which is 1 + 8 + 32. After extraA comes the slot, so cellX
        // keeps 0, and the closing 0 leaves objectArgs empty, as the assertions require.
        buffer.put((byte) 7).put((byte) 3).put((byte) 0);
        ServerEventPacket event = read(buffer);
        assertEquals("Ash", event.text);
        assertEquals(BattleKind.DOUBLE_BATTLE, event.battleKind);
        assertTrue(event.hasPrimary);
        assertFalse(event.hasSecondary);
        assertEquals(7, event.extraA);
        assertEquals(3, event.slotIndex);
        assertEquals(0, event.cellX);
        assertEquals(0, event.objectArgs.length);
    }

    @Test
    void composedAndRecordTextsResolveFromTheGameText() {
        // The template is stored under the key 2 << 8 | the category code, that is 512 plus that
        // code, at index 1; the packet's value 40 then fills {00}. The entry stays in the static
        // map after the test.
        Strings4.messages.put(2 << 8 | Category2.MESSAGES.code, new String[][] {{"", "{00} coins"}});
        ByteBuffer buffer = ByteBuffer.allocate(64);
        buffer.put((byte) 1).put((byte) EventType.COMPOSED_TEXT.ordinal()).putInt(-1).put(Category2.MESSAGES.code);
        buffer.put((byte) 3).putShort((short) 0).putShort((short) 1).putShort((short) 40);
        buffer.putInt(0).putInt(-1).put((byte) 0);
        assertEquals("40 coins", read(buffer).resolveText());

        // No record list ships, so a record text reads as an error.
        buffer = ByteBuffer.allocate(64);
        buffer.put((byte) 1).put((byte) EventType.RECORD_TEXT.ordinal()).putInt(-1).put((byte) 0).putShort((short) 4).put((byte) 0).put((byte) 0);
        assertEquals("ERROR", read(buffer).resolveText());
        // A packet built directly with CLIENT_ONLY resolves to the text it was given.
        assertEquals("preset", new ServerEventPacket("preset", EventType.CLIENT_ONLY, -1, null).resolveText());
    }
}
