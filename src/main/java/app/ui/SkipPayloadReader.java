package app.ui;

import java.nio.ByteBuffer;

public final class SkipPayloadReader extends PacketBody {
	// Consumes the fixed-size record without keeping any of its fields
	@Override
	public final void read(ByteBuffer buf) {
		// Advances 12 bytes in all: two shorts and three single bytes are read, then 5 more are
		// skipped.
		buf.getShort();
		buf.getShort();
		buf.get();
		buf.get();
		buf.get();
		int pos = buf.position();
		buf.position(pos + 5);
	}
}
