/*
 * Builds outgoing message 149, which carries three strings and a list of item stats. The
 * constructor only stores the values. write then emits the strings, a count byte, and each entry
 * in array order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BulkEntryPacket extends Message {
	public String primaryString;
	public String secondaryString;
	public String tertiaryString;
	public ItemStat[] entries;

	public BulkEntryPacket(String primary, String secondary, String tertiary, ItemStat[] entries) {
		super(149);
		this.primaryString = primary;
		this.secondaryString = secondary;
		this.tertiaryString = tertiary;
		this.entries = entries;
	}

	@Override
	public final void write(CompressedConnection conn, ByteBuffer buf) {
		OutgoingPacket.writeString(this.primaryString, buf);
		OutgoingPacket.writeString(this.secondaryString, buf);
		OutgoingPacket.writeString(this.tertiaryString, buf);
		// The count goes out as a single byte, and the cast keeps only the low eight bits of the
		// array length.
		buf.put((byte)this.entries.length);
		ItemStat[] stats = this.entries;
		int count = stats.length;

		for(int i = 0; i < count; ++i) {
			ItemStat entry = stats[i];
			// Each entry takes seven bytes: a flags byte, a four-byte int timestamp, then a
			// two-byte short level.
			buf.put(entry.flags);
			buf.putInt(entry.timestamp);
			buf.putShort(entry.level);
		}

	}
}
