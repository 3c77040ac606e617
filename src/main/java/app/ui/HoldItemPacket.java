/*
 * Writes message id 40 with a creature, an item id and a team.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Gives a creature an item to hold: the creature, the item, and the team the creature is in (as
 * its code).
 */
public final class HoldItemPacket extends Message {
    public final int creature;
    public final short itemId;
    public final ConstantsKeys team;

    public HoldItemPacket(int creature, short itemId, ConstantsKeys team) {
        super(40);
        this.creature = creature;
        this.itemId = itemId;
        this.team = team;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        // The body is 7 bytes in this order: 4 for the creature, 2 for the item, 1 for the team's
        // ordinal; the reader must take them in the same order.
        buffer.putInt(this.creature);
        buffer.putShort(this.itemId);
        buffer.put((byte) this.team.ordinal());
    }
}
