/*
 * Message of type 4 written as the action byte, then the data length as one byte, then the data
 * bytes themselves.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The player's answer to an action the server asked for: the action, then its data bytes, led by
 * their count.
 */
public final class ActionDataPacket extends Message {
    public final byte action;
    public final byte[] data;

    public ActionDataPacket(byte action, byte... data) {
        super(4);
        this.action = action;
        this.data = data;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(this.action);
        // The count comes first so the reader knows how many bytes follow; data {5, 9} writes the
        // action, 2, 5, 9.
        buffer.put((byte)this.data.length);
        buffer.put(this.data);
    }
}
