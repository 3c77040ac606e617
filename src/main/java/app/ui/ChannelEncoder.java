/*
 * Serializes a list of channel entries into a buffer: a compact flag byte, the entry count as a
 * short and the first entry's timestamp as a long, then, for each entry, a type byte, a timestamp
 * delta and fields chosen by the type. The constructor passes 168 to Message and fixes the entry
 * order that write later emits.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.List;

public final class ChannelEncoder extends Message {
	public List entries;
	public boolean compact;

	public ChannelEncoder(boolean compact, List entries) {
		super(168);
		this.entries = entries;
		this.compact = compact;
		// The sort changes the caller's list in place, so the caller sees the new order and write
		// emits entries in sort-key order.
		entries.sort(Comparator.comparing(ChannelEntry::getSortKey));
	}

	public final void write(CompressedConnection connection, ByteBuffer buffer) {
		buffer.put((byte)(this.compact?1:0));
		buffer.putShort((short)this.entries.size());
		if(!this.entries.isEmpty()) {
			long previous;
			// The base is the first entry's own timestamp, so that entry's delta is always 0. For
			// example, timestamps 1000 and 1040 write 1000, then deltas 0 and 40.
			buffer.putLong(previous = ((ChannelEntry)this.entries.get(0)).timestamp);

			for (ChannelEntry entry : (List<ChannelEntry>) this.entries) {
				buffer.put(entry.type);
				// Timestamps are sent as deltas; a delta too large for a short is sent as -1 followed by the full value.
				long delta;
				if((delta = entry.timestamp - previous) > 32767L) {
					buffer.putShort((short)-1);
					buffer.putLong(entry.timestamp);
				} else {
					buffer.putShort((short)((int)delta));
				}

				// Each type writes only its listed fields; any other type writes just its type
				// byte and timestamp.
				switch(entry.type) {
				case 0:
				case 1:
					buffer.put(entry.channel);
					buffer.put(entry.value);
					break;
				case 2:
				case 3:
					buffer.put(entry.channel);
					buffer.put(entry.mode);
					buffer.putShort(entry.x);
					buffer.putShort(entry.y);
					break;
				case 4:
				case 9:
					buffer.putShort(entry.x);
					buffer.putShort(entry.y);
					break;
				case 5:
				case 6:
				case 7:
				case 8:
					buffer.put(entry.value);
					break;
				case 14:
					buffer.putShort(entry.x);
					buffer.putShort(entry.y);
				}

				// Each delta is taken from the entry before it, not from the base timestamp.
				previous = entry.timestamp;
			}

		}
	}
}
