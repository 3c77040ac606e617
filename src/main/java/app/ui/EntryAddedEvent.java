/*
 * Serialises one saved search into message 156, the same message EntryRemovedEvent sends; a marker
 * byte after the slot tells the two apart.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Tells the server that a slot of the saved market searches (TrainerData) now holds the search:
 * the slot, then the search as ListingsPacket lists it (name, category code, data by length).
 * The message number is a guess beside the market's others (154, 155, 157, 158).
 */
public final class EntryAddedEvent extends Message {
    public final byte slot;
    public final SavedSearch search;

    public EntryAddedEvent(byte slot, SavedSearch search) {
        super(156);
        this.slot = slot;
        this.search = search;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(this.slot);
        // 1 marks that a search follows, where EntryRemovedEvent writes 0 and stops.
        buffer.put((byte) 1);
        OutgoingPacket.writeString(this.search.name, buffer);
        buffer.put(this.search.category.code);
        // The data length goes first as an int so the reader knows how many raw bytes follow; a
        // 3-byte array writes 0, 0, 0, 3 in a big-endian buffer, then the three bytes.
        buffer.putInt(this.search.data.length);
        buffer.put(this.search.data);
    }
}
