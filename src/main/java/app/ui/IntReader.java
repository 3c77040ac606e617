/*
 * Reads an int at absolute index base + offset + readOffset, leaving the buffer position
 * unchanged.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class IntReader {
    public static int readInt(int base, int offset, int readOffset, ByteBuffer bytes) {
        return bytes.getInt(base + offset + readOffset);
    }
}
