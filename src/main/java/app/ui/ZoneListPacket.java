/*
 * Reads a batch of zone entries, each made of an offset, a count, two ints per entry, a flag byte
 * and a payload, and merges them into the game state's zone table by id.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ZoneListPacket extends NetworkTask {

    public int offset;

    public ZoneEntry[] entries;

    public ZoneListPacket(CompressedConnection compressedConnection, ByteBuffer byteBuffer) {
        super(compressedConnection, byteBuffer);
    }

    @Override
    public final void read() {
        this.offset = readUnsignedByte();
        this.entries = new ZoneEntry[readUnsignedByte()];
        for (int i = 0; i < this.entries.length; i++) {
            int i2 = buffer.getInt();
            int i3 = buffer.getInt();
            boolean z = readUnsignedByte() == 1;
            ZoneEntry zoneEntry = new ZoneEntry(i2, i3, z);
            zoneEntry.setData(readPayload());
            this.entries[i] = zoneEntry;
        }
    }

    @Override
    public final void handle() {
        // An offset of 0 clears the table first; other offsets add to what is there, and an entry
        // whose id already exists replaces the old one.
        if (this.offset == 0) {
            getGameState().zoneTable.map.clear();
        }
        ZoneTable zoneTable = getGameState().zoneTable;
        ZoneEntry[] zoneEntries = this.entries;
        for (ZoneEntry zoneEntry : zoneEntries) {
            zoneTable.map.put(zoneEntry.id, zoneEntry);
        }
    }
}
