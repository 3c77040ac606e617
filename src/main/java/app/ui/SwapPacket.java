/*
 * Writes a swap request into a ByteBuffer. The constructor keeps two slot arrays that pair up by
 * index. write puts one count byte, then six bytes per pair: a group index byte and a slot short
 * for the source, then the same two for the destination. With two pairs the body is 1 + 2 × 6 = 13
 * bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Moves creatures between team slots: the pair count, then for each pair the source team and slot
 * and the destination team and slot.
 */
public final class SwapPacket extends Message {
    public final MonsterSlot[] sources;
    public final MonsterSlot[] destinations;

    public SwapPacket(MonsterSlot[] sources, MonsterSlot[] destinations) {
        super(7);
        this.sources = sources;
        this.destinations = destinations;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        // The count goes out as one byte, so only its low eight bits are written. destinations
        // must hold at least as many slots as sources, because each pass of the loop reads both
        // arrays.
        buffer.put((byte)this.sources.length);
        for (int i = 0; i < this.sources.length; ++i) {
            buffer.put((byte)this.sources[i].getGroupType().index);
            buffer.putShort(this.sources[i].getSlotIndex());
            buffer.put((byte)this.destinations[i].getGroupType().index);
            buffer.putShort(this.destinations[i].getSlotIndex());
        }
    }
}
