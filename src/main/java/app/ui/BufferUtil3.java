package app.ui;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Writes a string to an outgoing buffer: an unsigned short byte count, then the UTF-8 bytes.
 */
public final class BufferUtil3 {
    public static void writeString(String text, ByteBuffer buffer) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
    }
}
