/*
 * Buffer slice that, when the marker flag is set, runs the sliced bytes through ByteCodec.decode
 * and returns them as a fresh little-endian buffer.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LittleEndianBuffer extends BufferSlice {

	public LittleEndianBuffer(RomBase rom, String path, int offset, int length, short encodingKey) {
		super(rom, path, offset, length, encodingKey);
	}

	@Override public final ByteBuffer sliceBuffer(boolean hasMarker) {
		ByteBuffer buffer = super.sliceBuffer(hasMarker);
		if(hasMarker) {
			// Copying out remaining() bytes consumes the original slice. Without the marker, the
			// slice is returned untouched.
			byte[] tmpBuffer = new byte[buffer.remaining()];
			buffer.get(tmpBuffer);
			tmpBuffer = ByteCodec.decode(tmpBuffer);
			buffer = ByteBuffer.wrap(tmpBuffer).order(ByteOrder.LITTLE_ENDIAN);
		}
		return buffer;
	}
}
