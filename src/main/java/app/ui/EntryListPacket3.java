/*
 * Message 167 that serializes a window of an entry array: count entries starting at startIndex.
 * Each entry is written as a type byte, then key and value strings. Type 1 entries are followed by
 * a count of their children and each child's key.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.List;

public final class EntryListPacket3 extends Message {
    public EntryData[] entries;
    public int startIndex;
    public int count;

    public EntryListPacket3(EntryData[] entries, int startIndex, int count) {
        super(167);
        this.entries = entries;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public void write(CompressedConnection conn, ByteBuffer payload) {
        // The count is written as a single byte before the null check, so a null array still
        // yields a one-byte payload. Counts above 255 keep only their low byte.
        payload.put((byte) this.count);

        if (this.entries == null) {
            return;
        }

        for (int i = 0; i < this.count; ++i) {
            // startIndex plus count must not exceed entries.length, or the indexing throws.
            EntryData entryData = this.entries[i + this.startIndex];
            payload.put(entryData.type);
            OutgoingPacket.writeString(entryData.key, payload);
            OutgoingPacket.writeString(entryData.value, payload);
            if (entryData.type == 1) {
                // The child count is also cut to one byte, and only the children's keys are
                // written.
                payload.put((byte) entryData.children.size());

                for (EntryData child : (List<EntryData>) entryData.children) {
                    OutgoingPacket.writeString(child.key, payload);
                }
            }
        }


    }
}
