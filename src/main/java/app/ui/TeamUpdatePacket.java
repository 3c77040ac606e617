/*
 * Message 166, which sends a window of count entries from parts, starting at offset.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.List;

public final class TeamUpdatePacket extends Message {
    public EntryData[] parts;
    public int offset;
    public int count;

    public TeamUpdatePacket(EntryData[] parts, int offset, int count) {
        super(166);
        this.parts = parts;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final void write(CompressedConnection conn, ByteBuffer buf) {
        // Writes the count as one byte, then each entry's type and value. Only type 1 adds a child
        // count and the child values, without the child types. Offset 4 with count 3 sends parts 4
        // to 6, and offset + count beyond parts.length throws.
        buf.put((byte) count);
        for (int i = 0; i < count; i++) {
            EntryData field = parts[i + offset];
            buf.put(field.type);
            OutgoingPacket.writeString(field.value, buf);
            if (field.type == 1) {
                buf.put((byte) field.children.size());
                for (EntryData child : (List<EntryData>) field.children) OutgoingPacket.writeString(child.value, buf);
            }
        }
    }
}
