/*
 * A Message built with 11 whose body, as written by write, is four bytes: the mode's code, the
 * action byte and the amount as a short.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A puzzle or board request: the slot mode, the action and the points.
 */
public final class PointRequestPacket extends Message {
    public final SlotMode mode;
    public final byte action;
    public final short amount;

    public PointRequestPacket(SlotMode mode, byte action, short amount) {
        super(11);
        this.mode = mode;
        this.action = action;
        this.amount = amount;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        // The fields always go out in this order, and the connection argument is not used.
        buffer.put(this.mode.code);
        buffer.put(this.action);
        buffer.putShort(this.amount);
    }
}
