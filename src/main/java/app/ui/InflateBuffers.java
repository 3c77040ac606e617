/*
 * Holds two static scratch buffers, created once when the class loads. All code that uses BB or
 * TEMP_BB shares each buffer's position, limit and contents.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class InflateBuffers {

	public static final Logger LOG = LoggerFactory.getLogger(InflateBuffers.class);
	public static ByteBuffer BB;
	public static ByteBuffer TEMP_BB;

	static {
		// Two shared, fixed 30000-byte little-endian buffers. Writing past the capacity throws
		// BufferOverflowException.
		BB = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
		TEMP_BB = ByteBuffer.allocate(30000).order(ByteOrder.LITTLE_ENDIAN);
	}
}
