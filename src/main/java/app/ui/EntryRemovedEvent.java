/*
 * Writes message 156 with a two-byte body: the slot, then a 0 marker telling the reader that no
 * search follows.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Tells the server that a slot of the saved market searches (TrainerData) was emptied: the slot
 * and no search (EntryAddedEvent's message).
 */
public final class EntryRemovedEvent extends Message {
    public final byte slot;

    public EntryRemovedEvent(byte slot) {
        super(156);
        this.slot = slot;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(this.slot);
        buffer.put((byte) 0);
    }
}
