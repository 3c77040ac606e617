/*
 * Serializes one request message whose body is a byte action, an int id, a short amount and a
 * boolean flag. write appends them in that order, 8 bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A request for an equipment slot: the slot, the id, the item and whether it is forced.
 */
public final class TimedRequestPacket extends Message {
    public final byte action;
    public final int id;
    public final short amount;
    public final boolean flag;

    public TimedRequestPacket(byte action, int id, short amount, boolean flag) {
        super(9);
        this.action = action;
        this.id = id;
        this.amount = amount;
        this.flag = flag;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(this.action);
        buffer.putInt(this.id);
        buffer.putShort(this.amount);
        // The flag goes out as one byte, 1 for true and 0 for false, so a reader must take exactly
        // one byte here.
        buffer.put((byte)(this.flag ? 1 : 0));
    }
}
