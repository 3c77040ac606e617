/*
 * Decodes fixed-width, zero-padded byte fields into strings at one character per byte, and keeps a
 * map of data buffers keyed by class id.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Text as the data files store it: one byte a character, in fixed-width fields that a zero byte
 * may end early.
 */
public final class Codec {

    public static String decode(byte[] bytes) {
        int length = 0;
        // Stops at the first zero byte or at the array's end, so {65, 66, 0, 67} yields a length
        // of 2.
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return new String(bytes, 0, length, StandardCharsets.ISO_8859_1);
    }

    /**
     * Reads a field of length bytes at the buffer's position.
     */
    public static String readString(int length, ByteBuffer buffer) {
        byte[] bytes = new byte[length];
        // Consumes all length bytes even when a zero ends the text early, so the next field starts
        // right after this one.
        buffer.get(bytes);
        return decode(bytes);
    }

    /** The data buffers registered by class id (ResourceRegistration), the last one for an id kept. */
    public static final java.util.HashMap<Integer, ByteBuffer> registered = new java.util.HashMap<>();

    public static void register(int classId, ByteBuffer buffer) {
        registered.put(classId, buffer);
    }
}
