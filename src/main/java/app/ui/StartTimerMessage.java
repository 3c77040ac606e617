/*
 * Builds outgoing message 18. Its body is nine bytes: the timestamp as an eight-byte long in the
 * buffer's byte order, then one byte that is 1 for an echo and 0 otherwise.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The client's answer to a timed request of the server (NotificationPacket): the request's own
 * timestamp back, and whether it is an echo. Message type 18 is a guess; no file of the first
 * commit gives it.
 */
public final class StartTimerMessage extends Message {
    public final long timestamp;
    public final boolean echo;

    public StartTimerMessage(long timestamp, boolean echo) {
        super(18);
        this.timestamp = timestamp;
        this.echo = echo;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putLong(this.timestamp);
        // The flag always takes exactly one byte, so the reader can expect a fixed nine-byte body.
        buffer.put((byte) (this.echo ? 1 : 0));
    }
}
