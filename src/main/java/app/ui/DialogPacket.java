/*
 * Network task that reads a dialog kind and two flag bytes from its buffer, then queues a notice
 * built from them on the current world.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class DialogPacket extends NetworkTask {
    public byte flagA;
    public byte flagB;
    public DialogKind dialogKind;

    public DialogPacket(CompressedConnection networkNode, ByteBuffer buff) {
        super(networkNode, buff);
    }

    @Override
    public final void read() {
        // Reads three bytes in fixed order (kind id, flagA, flagB), so the buffer must be
        // positioned at this payload.
        this.dialogKind = DialogKind.fromId(this.buffer.get());
        this.flagA = this.buffer.get();
        this.flagB = this.buffer.get();
    }

    @Override
    public final void handle() {
        // A null kind drops the packet and nothing is queued.
        if (this.dialogKind == null) { return; }
        BattleState world = GameClient.world;
        // With no world loaded, the notice is discarded.
        if (world != null) { world.queueEvent(new ItemActionNotice(this.dialogKind, this.flagA, this.flagB)); }
    }
}
