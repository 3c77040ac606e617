/*
 * A market search condition holding one int that serves as both its money bound and its priority.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Search condition 9 or 10 of a market query (PacketRegistry): a money bound, which is also its
 * priority.
 */
public final class PriorityCondition extends ActionEffect {
    public final int weight;

    public PriorityCondition(int weight, byte type) {
        super(type);
        this.weight = weight;
    }

    @Override
    public final int getPriority() {
        return this.weight;
    }

    @Override
    public final void readFrom(ByteBuffer buffer) {
        // Writes into the buffer: the type byte, then the weight as an int, five bytes in all.
        buffer.put(this.type);
        buffer.putInt(this.weight);
    }
}
