/*
 * Reads a shape from a shared buffer in two steps: readHeader takes only the data offset, and
 * readBody reads the shape's fields and cuts its display list out as a view on the same bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * One shape of a model: the display list of GPU commands that draws it and, once the model's
 * script has run, the material (slot) and node (owner) it is drawn with; -1 until then.
 */
public final class PendingUnit extends Module {
	public byte slot = -1;
	public byte owner = -1;
	public int flags;
	/** The display list, in the model's byte order, from its first command to its end. */
	public ByteBuffer commands;

	@Override
	public final void readHeader(ByteBuffer buffer, int... metadata) {
		this.dataOffset = buffer.getInt();
	}

	/** A shape starts with a tag and size (two shorts), its flags, then the list's offset from the shape and its size. */
	@Override
	public final void readBody(ByteBuffer buffer) {
		int start = buffer.position();
		// The tag and size are read only to step past them.
		buffer.getShort();
		buffer.getShort();
		this.flags = buffer.getInt();
		int listOffset = buffer.getInt();
		int listSize = buffer.getInt();
		// A duplicate keeps the source buffer's position and limit where reading left them, and
		// the slice shares the source's bytes; for example, offset 16 and size 32 at start 100
		// cover bytes 116 up to 148.
		ByteBuffer list = buffer.duplicate();
		list.position(start + listOffset).limit(start + listOffset + listSize);
		// A slice starts out big-endian, so the source's byte order is set on it again.
		this.commands = list.slice().order(buffer.order());
	}
}
