/*
 * Reads one value when constructed: the little-endian int 8 bytes past the header's indexOffset
 * becomes count.
 */
package app.ui;

import java.nio.ByteBuffer;

/** The header's index table at indexOffset: a 4-byte tag, an int, then the entry count. */
public final class SectionTable {
	public int count;

	public SectionTable(SoundArchive header) {
		ByteBuffer reader = header.createLittleEndianView();
		reader.position(header.indexOffset + 8);
		this.count = reader.getInt();
	}
}
