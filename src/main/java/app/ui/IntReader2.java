/*
 * Reads the second int of a record at index*a+b, skipping the first and moving the buffer
 * position.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class IntReader2 {

    public static int readIntAt(int index, int a, int b, ByteBuffer buffer) {
        buffer.position((index * a) + b);
        buffer.getInt();
        return buffer.getInt();
    }
}
