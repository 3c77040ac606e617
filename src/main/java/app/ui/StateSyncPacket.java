/*
 * Reads a state id from the packet buffer, then makes every Npc with that tile id copy its
 * direction into moveRange.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Collection;

public final class StateSyncPacket extends NetworkTask {
    public short stateId;
    public StateSyncPacket(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
        stateId = buffer.getShort();
    }

    @Override
    public final void handle() {
        EntityRegistry entities;
        // With no world loaded the packet does nothing.
        if ((entities = getGameState().world) == null) {
            return;
        }
        short state = stateId;
        for (Entity entity : (Collection<Entity>) entities.entities.values()) {
            Npc npc;
            // Only Npc entities match; other entity types are skipped.
            if (entity instanceof Npc && (npc = (Npc) entity).tileId == state) {
                npc.moveRange = npc.direction;
            }
        }
    }
}
