/*
 * Sends one int, the picked show's id, as the body of a client message of id 44.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server for the show whose episode was picked in a channel's table (CacheFlushTask):
 * the show's id. The message id is a guess; it takes a free id among the client's messages.
 */
public final class Event extends Message {
    public final int showId;

    public Event(int showId) {
        super(44);
        this.showId = showId;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        // The body is just the four-byte show id.
        buffer.putInt(this.showId);
    }
}
