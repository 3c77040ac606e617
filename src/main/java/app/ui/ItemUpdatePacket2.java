/*
 * Decodes an entity update whose id doubles as a field mask; handle then fills any kind, group or
 * index that was left out from the entity's current data, builds a new block spec, and queues it
 * with the flag byte as a move on the entity's controller.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ItemUpdatePacket2 extends NetworkTask {

    public int entityId;

    public byte kind;

    public byte group;

    public byte index;

    public short x;

    public short y;

    public byte variant;

    public byte flags;

    public ItemUpdatePacket2(CompressedConnection compressedConnection, ByteBuffer byteBuffer) {
        super(compressedConnection, byteBuffer);
    }

    @Override
    public final void read() {
        int i;
        // Ids below 224 are treated as mask 239, which sets bits 1, 2, 4 and 8, so every
        // optional field is read. The mask is stored for handle.
        if (this.id < 224) {
            i = 239;
            this.id = 239;
        } else {
            i = this.id;
        }
        // The entity id and, at the end, the flag byte are read whatever the mask.
        this.entityId = buffer.getInt();
        if ((i & 1) != 0) {
            this.kind = buffer.get();
        }
        if ((i & 2) != 0) {
            this.group = buffer.get();
            this.index = buffer.get();
        }
        if ((i & 4) != 0) {
            this.x = buffer.getShort();
            this.y = buffer.getShort();
        } else {
            this.x = (short) buffer.get();
            this.y = (short) buffer.get();
        }
        if ((i & 8) != 0) {
            this.variant = buffer.get();
        } else {
            this.variant = 0;
        }
        this.flags = buffer.get();
    }

    @Override
    public final void handle() {
        Entity entity = getGameState().world.getEntity(this.entityId);
        // Updates for entities not in the world are dropped.
        if (entity == null) {
            return;
        }
        // The low two flag bits and flag bit 8 go into the block spec; the whole flag byte goes
        // with the queued move.
        byte b2 = this.flags;
        int i = b2;
        byte b3 = (byte) (b2 & 3);
        boolean z = (i & 8) != 0;
        if ((this.id & 1) == 0) {
            this.kind = entity.data.kind;
        }
        if ((this.id & 2) == 0) {
            BlockSpec blockSpec = entity.data;
            this.group = blockSpec.group;
            this.index = blockSpec.index;
        }
        BlockSpec blockSpec2 = new BlockSpec(this.kind, this.group, this.index, z, this.x, this.y, this.variant, b3);
        MoveController moveController = entity.effects;
        // The add is made while holding the queue's own monitor, so it cannot interleave with
        // other code synchronized on that queue.
        synchronized (moveController.actionQueue) {
            moveController.actionQueue.add(new QueuedMove(blockSpec2, b2));
        }
    }
}
