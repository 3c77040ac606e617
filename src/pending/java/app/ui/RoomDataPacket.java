package app.ui;

import java.nio.ByteBuffer;
import java.util.Comparator;

public final class RoomDataPacket extends NetworkTask {
    public byte mode;
    public BattleKind pattern;
    public Key kind;

    public Slot2 data;

    public RoomDataPacket(final CompressedConnection context, final ByteBuffer buffer) {
        super(context, buffer);
    }

    @Override
<<<<<<< HEAD
    public void read() {
        final int count = buffer.get();
||||||| be34627
    public void readFields() {
        final int count = BufferHelper.get();
=======
    public void readFields() {
        final int count = this.buffer.get();
>>>>>>> main

        // A count below 1 means no room. data becomes an empty Slot2 and mode, pattern and kind
        // keep their defaults, which handle still passes on.
        if (count < 1) {
            final Comparator order = SlotEntry.ORDER;

            data = new Slot2(0);

            return;
        }

<<<<<<< HEAD
        mode = buffer.get();
        pattern = BattleKind.fromId(buffer.get());
        kind = Key.fromId(buffer.get());
||||||| be34627
        mode = BufferHelper.get();
        pattern = BattleKind.fromId(BufferHelper.get());
        kind = Key.fromId(BufferHelper.get());
=======
        mode = this.buffer.get();
        pattern = BattleKind.fromId(this.buffer.get());
        kind = Key.fromId(this.buffer.get());
>>>>>>> main

        final Comparator order = SlotEntry.ORDER;

<<<<<<< HEAD
        data = new Slot2(buffer.getInt());
||||||| be34627
        data = new Slot2(BufferHelper.getInt());
=======
        data = new Slot2(this.buffer.getInt());
>>>>>>> main

        // The server offset is applied to the local clock plus 10000 ms. For example, now 1000
        // with offset -500 gives a stamp of 10500.
<<<<<<< HEAD
        final long offset = buffer.getLong();
||||||| be34627
        final long offset = BufferHelper.getLong();
=======
        final long offset = this.buffer.getLong();
>>>>>>> main

        final long pollTime = System.currentTimeMillis();

        data.stamp = pollTime + offset + 10000L;
<<<<<<< HEAD
        data.pending = buffer.getInt();
||||||| be34627
        data.pending = BufferHelper.getInt();
=======
        data.pending = this.buffer.getInt();
>>>>>>> main

        // The short is signed, so a negative count reads no entries.
<<<<<<< HEAD
        final int slotCount = buffer.getShort();
||||||| be34627
        final int slotCount = BufferHelper.getShort();
=======
        final int slotCount = this.buffer.getShort();
>>>>>>> main

        for (int i = 0; i < slotCount; i++) {
<<<<<<< HEAD
            final short index = buffer.getShort();
||||||| be34627
            final short index = BufferHelper.getShort();
=======
            final short index = this.buffer.getShort();
>>>>>>> main

<<<<<<< HEAD
            final SlotEntry entry = new SlotEntry(index, buffer.getInt(), buffer.getInt());
||||||| be34627
            final SlotEntry entry = new SlotEntry(index, BufferHelper.getInt(), BufferHelper.getInt());
=======
            final SlotEntry entry = new SlotEntry(index, this.buffer.getInt(), this.buffer.getInt());
>>>>>>> main

            // Only RANDOMS entries carry the extra byte, and the read order must match the sender.
            if (kind == Key.RANDOMS) {
<<<<<<< HEAD
                entry.extra = buffer.get();
||||||| be34627
                entry.extra = BufferHelper.get();
=======
                entry.extra = this.buffer.get();
>>>>>>> main
            }

            data.queue.put(index, entry);
        }
    }

    @Override
    public void handle() {
        final GameScreen screen;

        // The room is applied only while a game screen exists; otherwise it is dropped.
        if ((screen = GameClient.gameHandle) != null) {
            screen.applyRoom(mode, pattern, kind, data);
        }
    }
}
