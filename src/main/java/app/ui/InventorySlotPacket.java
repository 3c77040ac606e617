/*
 * Reads an inventory type id byte and an int amount. Handling stores the amount in that type's
 * item bag and then calls onReady; it does neither when the game state has no bag for the type.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class InventorySlotPacket extends NetworkTask {

    public InventoryType slot;
    public int count;

    public InventorySlotPacket(CompressedConnection conn, ByteBuffer buf) {
        super(conn, buf);
    }

    @Override
    public final void read() {

        this.slot = InventoryType.fromId(buffer.get());

        this.count = buffer.getInt();

    }

    @Override
    public final void handle() {
        Table table;
        if ((table = getGameState().getItemBag(slot)) == null) {
            return;
        }
        table.setAmount(count);

        getGameState().onReady();
    }
}
