/*
 * Parses a header-prefixed table of sub-record blocks from a buffer into one flat entry list. It
 * returns null if the header is invalid or any block's leading tag fails its check.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ArchiveReader extends ResourceReader {

	public BinaryHeader header;
	public ActorList entry = new ActorList();

	public static ArchiveReader read(ByteBuffer buffer) {
		final int reset = buffer.position();
		ArchiveReader mcbData = new ArchiveReader();
		mcbData.header = new BinaryHeader(buffer, 809587778);
		if(!mcbData.header.valid) {
			return null;
		}
		int i;
		for (i=0; i < mcbData.header.count; i++) {
			// Each header value is an offset from the starting position. On success the buffer is
			// left at start plus header.version.
			buffer.position(reset + mcbData.header.values[i]);
			boolean valid = false;
			if(buffer.getInt() == 810832467) {
				valid = true;
				buffer.getInt(); // unused
			}
			if (!valid) {
				return null;
			}
			mcbData.entry.addAll(new RecordTable(buffer, SubRecord::new, reset + mcbData.header.values[i]).entries);
		}
		buffer.position(reset + mcbData.header.version);
		return mcbData;
	}
}
