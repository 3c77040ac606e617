/*
 * Sets a buffer's limit to min(max, offset + length); for example, 10, 20 and 25 give 25.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BufferUtil2 {
    public static void setLimit(int offset, int length, int max, ByteBuffer buffer) {
        buffer.limit(Math.min(max, offset + length));
    }
}
