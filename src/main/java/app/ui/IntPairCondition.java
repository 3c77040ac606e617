/*
 * Immutable pair that readFrom writes into a buffer: the type byte, then first, then second.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Search condition 15 of a market query (PacketRegistry): two ints, the first and last second of
 * a range.
 */
public final class IntPairCondition extends ActionEffect {
    public final int first;
    public final int second;

    public IntPairCondition(int first, int second) {
        super((byte) 15);
        this.first = first;
        this.second = second;
    }

    @Override
    public final void readFrom(ByteBuffer buffer) {
        // Writes 9 bytes in all, with the ints in the buffer's byte order; the buffer needs that
        // much room left.
        buffer.put(this.type);
        buffer.putInt(this.first);
        buffer.putInt(this.second);
    }
}
