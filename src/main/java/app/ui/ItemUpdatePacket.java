/*
 * Serialises an item update: session id, opcode, an optional placement payload, then checksum and
 * flags. The payload starts with a presence byte, then its kind and any fields for that kind. The
 * constructor passes 152 to Message.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ItemUpdatePacket extends Message {

    public int sessionId;
    public byte opcode;
    public PlacementData payload;
    public short checksum;
    public byte flags;

    public ItemUpdatePacket(int sessionId, byte opcode, PlacementData payload, short checksum, byte flags) {
        super(152);

        this.sessionId = sessionId;
        this.opcode = opcode;
        this.payload = payload;
        this.checksum = checksum;
        this.flags = flags;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putInt(this.sessionId);
        buffer.put(this.opcode);
        // A 0 byte means no payload. A 1 is followed by the kind byte, and only kinds 1 and 6
        // write further fields.
        if (this.payload == null) {
            buffer.put((byte) 0);
        } else {
            buffer.put((byte) 1);
            buffer.put(this.payload.kind);
            byte payloadKind = this.payload.kind;
            if (payloadKind == 1) {
                RouteKind owner = this.payload.owner;
                // A missing owner is written as -1.
                buffer.put(owner == null ? -1 : owner.code);
                buffer.put(this.payload.facing);
                // The position count is written as one byte, followed by each position as a short.
                buffer.put((byte) this.payload.positions.length);
                for (short position : this.payload.positions) {
                    buffer.putShort(position);
                }

                SlotMap slotMap = this.payload.slotMap;
                // The entry count comes first, so the reader knows how many index and value byte
                // pairs follow, one per live slot.
                buffer.put((byte) slotMap.count);
                Object[] slotKeys = slotMap.keys;
                byte[] slotValues = slotMap.values;
                int i = slotKeys.length;
                // walk the table backwards, skipping free and removed slots
                while (true) {
                    // before holds i's old value, so indices run from length-1 down to 0. For a
                    // 4-slot table the loop reads 3, 2, 1, 0 and then stops.
                    int before = i--;
                    if (before <= 0) {
                        break;
                    }
                    Object key = slotKeys[i];
                    if (key != OpenHashTable.EMPTY && key != OpenHashTable.REMOVED) {
                        byte value = slotValues[i];
                        buffer.put(((Group) key).index);
                        buffer.put(value);
                    }
                }
            } else if (payloadKind == 6) {
                buffer.put(this.payload.level);
            }
        }

        buffer.putShort(this.checksum);
        buffer.put(this.flags);
    }
}
