/*
 * Checks the header against the magic, then moves the buffer to the start position plus the
 * header's version value. No entry is read.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The format that {@link ResourceReader#fromBuffer} dispatches on magic 809585986. Nothing in the
 * package reads its entries, so only the header is kept; like its siblings it returns null when
 * the header is invalid and leaves the buffer at the header's version offset.
 */
public final class TextResource extends ResourceReader {

	public BinaryHeader header;

	public static TextResource read(ByteBuffer buffer) {
		// Saved before the header is read, so the final position counts from where the resource
		// began, not from where the header read stopped.
		final int reset = buffer.position();
		TextResource file = new TextResource();
		file.header = new BinaryHeader(buffer, 809585986);
		if (!file.header.valid) {
			// On this path the buffer position is not restored.
			return null;
		}
		buffer.position(reset + file.header.version);
		return file;
	}
}
