/*
 * Holds two byte arrays and three int cursors, plus one class-wide SLF4J logger.
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ChunkBuffer
{
	public static final Logger logger;

	public byte[] chunk, buffer;
	public int size, readIndex, writeIndex;

	static
	{
		logger = LoggerFactory.getLogger(ChunkBuffer.class);
	}
}
