/*
 * Network task that reads one short from the packet buffer and, when handled, stores it as the
 * game state's rank.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortAttributeRecord extends NetworkTask {
    public short rank;

    public ShortAttributeRecord(CompressedConnection connection, ByteBuffer dataBuffer) {
        super(connection, dataBuffer);
    }

    @Override
    public final void read() {
        rank = buffer.getShort();
    }

    @Override
    public final void handle() {
        getGameState().rank = rank;
    }
}
