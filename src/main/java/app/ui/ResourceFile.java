/*
 * Parses only the header of this resource format and places the buffer relative to where that
 * header began.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The format that {@link ResourceReader#fromBuffer} dispatches on magic 809583426. Nothing in the
 * package reads its entries, so only the header is kept; like its siblings it returns null when
 * the header is invalid and leaves the buffer at the header's version offset.
 */
public final class ResourceFile extends ResourceReader {

	public BinaryHeader header;

	public static ResourceFile read(ByteBuffer buffer) {
		// The start is saved so the final position can be measured from the header's first byte.
		final int reset = buffer.position();
		ResourceFile file = new ResourceFile();
		file.header = new BinaryHeader(buffer, 809583426);
		if (!file.header.valid) {
			return null;
		}
		// version is used as a byte offset from the start: with reset 100 and version 16 the
		// buffer ends at 116. On an invalid header the position is wherever BinaryHeader left it.
		buffer.position(reset + file.header.version);
		return file;
	}
}
