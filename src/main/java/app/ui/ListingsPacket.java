/*
 * Incoming network task that reads saved searches keyed by byte into a map and hands it to the
 * current game session. read() must run before handle(). handle() replaces the session's trainer
 * data entries only when a session exists; otherwise the map is dropped.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ListingsPacket extends NetworkTask {

    public ByteObjectMap listings;

    public ListingsPacket(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
        // Each entry is a byte key, a string name, a byte type code, an int length and then that
        // many bytes.
        byte count = this.buffer.get();
        this.listings = new ByteObjectMap(count);

        for (int i = 0; i < count; ++i) {
            byte key = this.buffer.get();
            String name = this.readString();
            byte typeCode = this.buffer.get();
            TargetType type;
            if (typeCode == 0) {
                type = TargetType.MONSTER;
            } else if (typeCode == 1) {
                type = TargetType.ITEM;
            } else if (typeCode == 2) {
                type = TargetType.OWN_LISTINGS;
            } else {
                type = TargetType.MONSTER;
                type = null;
            }

            int length = this.buffer.getInt();
            byte[] data = this.readBytes(length);
            SavedSearch search = new SavedSearch(name, type, data);
            this.listings.put(key, search);
        }
    }

    @Override
    public final void handle() {
        GameSession session = getGameState();
        if (session != null) {
            session.trainerData.entries = this.listings;
        }
    }
}
