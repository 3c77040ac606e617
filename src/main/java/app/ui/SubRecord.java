/*
 * Table entry whose header holds only its body offset; its body reads an id and a nested table of
 * SubEntry children.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SubRecord extends Module {
	public int id;
	public ActorList children;

	@Override
	public final void readHeader(ByteBuffer data, int... metadata) {
		dataOffset = data.getInt();
	}

	@Override
	public final void readBody(ByteBuffer data) {
		data.getInt();
		this.id = data.getShort() & 0xFFFF;
		data.get();
		data.get();

		// dataOffset already includes the parent's id, so child offsets are relative to this
		// record's own start.
		this.children = new RecordTable(data, SubEntry::new, dataOffset).entries;
	}
}
