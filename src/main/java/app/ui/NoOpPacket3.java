/*
 * Message constructed with 39 whose write adds nothing to the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NoOpPacket3 extends Message {
    public NoOpPacket3() {
        super(39);
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
    }
}
