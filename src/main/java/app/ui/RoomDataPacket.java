/*
 * Incoming task that reads room data into a ShopCacheEntry. read consumes, in order, a count byte,
 * three code bytes, an int, a long offset, an int pending value and a short-prefixed list of slot
 * entries. handle passes mode, pattern, kind and data to GameClient.gameHandle, and only when that
 * is set.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Comparator;

public final class RoomDataPacket extends NetworkTask {
    public byte mode;
    public BattleKind pattern;
    public Key kind;

    public ShopCacheEntry data;

    public RoomDataPacket(final CompressedConnection context, final ByteBuffer buffer) {
        super(context, buffer);
    }

    @Override
    public void read() {
        // get() returns a signed byte, so counts from 128 to 255 arrive negative and take the
        // empty branch.
        final int count = this.buffer.get();

        // A count below 1 means no room. data becomes an empty ShopCacheEntry and mode, pattern and kind
        // keep their defaults, which handle still passes on.
        if (count < 1) {
            final Comparator order = SlotEntry.ORDER;

            data = new ShopCacheEntry(0);

            return;
        }

        mode = this.buffer.get();
        pattern = BattleKind.fromCode(this.buffer.get());
        kind = Key.fromCode(this.buffer.get());

        final Comparator order = SlotEntry.ORDER;

        data = new ShopCacheEntry(this.buffer.getInt());

        final long offset = this.buffer.getLong();

        final long pollTime = System.currentTimeMillis();

        // Example: a current time of 1000 ms and an offset of 500 give a stamp of 1000+500+10000 =
        // 11500.
        data.stamp = pollTime + offset + 10000L;
        data.pending = this.buffer.getInt();

        // A negative short count reads no slots.
        final int slotCount = this.buffer.getShort();

        for (int i = 0; i < slotCount; i++) {
            final short index = this.buffer.getShort();

            final SlotEntry entry = new SlotEntry(index, this.buffer.getInt(), this.buffer.getInt());

            // Only RANDOMS entries carry the extra byte; reading it for other kinds would misalign
            // every entry that follows.
            if (kind == Key.RANDOMS) {
                entry.extra = this.buffer.get();
            }

            data.queue.put(index, entry);
        }
    }

    @Override
    public void handle() {
        final GameContext screen;

        if ((screen = GameClient.gameHandle) != null) {
            screen.onDataLoaded(mode, pattern, kind, data);
        }
    }
}
