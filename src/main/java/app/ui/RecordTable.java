/*
 * Parses a counted table of Module entries from a buffer. After the fixed header fields it reads
 * every entry's header, then one 16-byte name per entry, then jumps to each body. The buffer
 * position is put back after the bodies, so the caller resumes right after the names.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.function.Supplier;

public final class RecordTable implements Iterable {
	public EmptyHolder header;
	public ActorList entries;
	public short count;

	public RecordTable(ByteBuffer data, Supplier factory, int id) {
		this(data, factory, id, 0);
	}

	public RecordTable(ByteBuffer data, Supplier factory, int id, final int... metadata) {
		data.get();
		// Masking makes the count an unsigned byte, 0 to 255, so the check below only stops on
		// zero.
		this.count = (short) (data.get() & 255);
		data.getShort();
		data.getShort();
		data.getShort();
		data.getInt();
		this.entries = new ActorList(this.count);
		// With no entries, header stays null and the buffer stops after the fixed fields.
		if (count <= 0) return;
		for (int v = 0; v < this.count; ++v) data.getInt();

		this.header = new EmptyHolder();
		data.getShort();
		data.getShort();

		for (int i = 0; i < this.count; ++i) {
			Module g = (Module) factory.get();
			g.readHeader(data, metadata);
			this.entries.add(g);
		}

		for (int i = 0; i < this.count; ++i) {
			byte[] abc = new byte[16];
			data.get(abc);
			((Module) this.entries.get(i)).name = new String(abc).trim();
		}

		int pos = data.position();

		// entry data offsets are relative to id
		for (int i = 0; i < this.count; ++i) {
			final Module entry = (Module) this.entries.get(i);
			// A negative offset marks an entry without a body; it keeps that offset and is
			// skipped.
			if (entry.dataOffset >= 0) {
				// For example, offset 40 with id 1000 reads the body at absolute position 1040,
				// and the stored offset becomes 1040.
				entry.dataOffset += id;
				data.position(entry.dataOffset);
				entry.readBody(data);
			}
		}

		data.position(pos);
	}

	@Override
	public final Iterator iterator() {
		return this.entries.iterator();
	}

	public final Module getEntry(int idx) {
		return (Module) this.entries.get(idx);
	}

	public final int size() {
		return this.entries.size;
	}
}
