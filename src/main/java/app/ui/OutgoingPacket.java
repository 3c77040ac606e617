/*
 * Each packet keeps its opcode fixed at construction, and writeString length-prefixes text.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Base of outgoing packets, which carry their opcode; writes a string to an outgoing buffer: an
 * unsigned short byte count, then the UTF-8 bytes.
 */
public class OutgoingPacket {
    public final int opcode;

    public OutgoingPacket(int opcode) {
        this.opcode = opcode;
    }

    public static void writeString(String text, ByteBuffer buffer) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The prefix counts bytes, not characters: "é" gets a count of 2. The cast keeps only the
        // low 16 bits, so the count is correct only up to 65535 bytes.
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
    }
}
