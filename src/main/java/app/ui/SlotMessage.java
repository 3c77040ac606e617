/*
 * Sends an entity id and an open flag. Message type 32 goes to the superclass, and the payload is
 * a 4-byte int followed by one byte, 5 bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Tells the server that the view over an entity was closed as a battle started: the entity's id,
 * then 1 when the view was still open.
 */
public final class SlotMessage extends Message {
    public final int entityId;
    public final boolean open;

    public SlotMessage(int entityId, boolean open) {
        super(32);
        this.entityId = entityId;
        this.open = open;
    }

    @Override
    public void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putInt(this.entityId);
        buffer.put((byte) (this.open ? 1 : 0));
    }
}
