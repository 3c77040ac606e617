/*
 * Reads a table of sound-file slices from a little-endian view of the archive section: an 8-byte
 * header, a count, then count fixed-size entries, each made into a SoundFileSlice from its first
 * two ints. With a count of 2 the reader covers 8 + 4 + 2 × 16 = 44 bytes from blockCount.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SoundFileTable {
	public int count;
	public SoundFileSlice[] entries;

	public SoundFileTable(SoundArchive section) {
		ByteBuffer reader = section.createLittleEndianView();

		// The table starts at blockCount, which is used as a byte offset. The first 8 bytes are
		// skipped and the count follows.
		reader.position(section.blockCount);
		reader.get(new byte[4]);
		reader.getInt();
		this.count = reader.getInt();
		this.entries = new SoundFileSlice[this.count];
		for (int i = 0; i < this.count; ++i) {
			// Java evaluates arguments left to right, so the first int read becomes the slice's
			// first argument and the second int its second.
			this.entries[i] = new SoundFileSlice(section, reader.getInt(), reader.getInt());
			// Each entry is 16 bytes: two ints are read and 8 bytes are skipped.
			reader.position(reader.position() + 8);
		}
	}
}
