/*
 * Carries one int to the server. Message type 25 goes to the superclass, and the payload is that
 * int as four bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Sends the value that the player set on the server's tuner (SlotUpdateTask). Message type 25 is
 * a guess; no file of the first commit gives it.
 */
public final class SlotValueMessage extends Message {
    public final int value;

    public SlotValueMessage(int value) {
        super(25);
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putInt(this.value);
    }
}
