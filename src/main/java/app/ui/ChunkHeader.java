/*
 * Reads a fixed 32-byte header of eight ints, keeping the first, second and seventh. Its payload
 * is opened later through the buffer field, which must be assigned separately.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChunkHeader {

	public final int magic;
	public final int capacity;
	public final int mid;

	public LittleEndianBuffer buffer;
	public final boolean bigEndian;

	public ChunkHeader(boolean bigEndian, final ByteBuffer data) {
		this.magic = data.getInt();
		this.capacity = data.getInt();
		data.getInt(); // unused
		data.getInt(); // unused
		data.getInt(); // unused
		data.getInt(); // unused
		this.mid = data.getInt();
		data.getInt(); // unused
		this.bigEndian = bigEndian;
	}

	/**
	 * bigEndian is passed straight to sliceBuffer as its marker flag, and buffer must be set
	 * before this is called.
	 */
	public final ByteBuffer openBuffer() {
		return this.buffer.sliceBuffer(this.bigEndian);
	}

}
