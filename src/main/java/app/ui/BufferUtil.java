/*
 * Reads the int at the byte position equal to the sum of all four offsets.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BufferUtil {
	public static int readIntAt(int base, int index, int stride, int channelOffset, ByteBuffer buffer) {
		return buffer.getInt(base + index + stride + channelOffset);
	}
}
