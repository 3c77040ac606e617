/*
 * Network task that reads an inventory kind and a timed event entry, then stores the entry in that
 * kind's bag and signals the session. read must run first, since handle uses the fields it fills.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ZoneUpdate extends NetworkTask {

    public InventoryType kind;
    public TimedEvent ref;

    public ZoneUpdate(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
        kind = InventoryType.fromId(buffer.get());
        ref = readEntry();
    }

    @Override
    public final void handle() {
        // With no bag for this kind the update is dropped and no ready signal is sent.
        Table table = getGameState().getItemBag(kind);

        if (table == null) {
            return;
        }

        table.put(ref);
        GameSession world = getGameState();
        TimedEvent timedEvent = ref;
        world.getClass();
        short[][][] arr = GameSession.rangeTable;
        int len1 = arr.length;
        int index = 0;

        // Each value of the three-level rangeTable is compared with the entry's priority; the
        // first match calls onClosed then onReady and stops, and with no match onReady runs once
        // after the full scan.
        while (true) {
            if (index >= len1) {
                getGameState().onReady();
                break;
            }
            short[][] _item = arr[index];
            int len2 = _item.length;
            int index2 = 0;

            while (true) {
                if (index2 >= len2) {
                    ++index;
                    break;
                }
                short[] _item2 = _item[index2];
                int len3 = _item2.length;

                int index3;
                for (index3 = 0; index3 < len3; ++index3) {
                    short v = _item2[index3];
                    if (v == timedEvent.priority) {
                        world.onClosed();
                        getGameState().onReady();
                        return;
                    }
                }

                ++index2;
            }
        }
    }
}
