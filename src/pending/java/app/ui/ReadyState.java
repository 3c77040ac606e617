package app.ui;

import java.nio.ByteBuffer;

/**
 * A packet from the login server, read on its GameConnection.
 */
public abstract class ReadyState extends BinaryReader {
    public ReadyState(ByteBuffer buffer, GameConnection connection, int id) {
        super(buffer, id);
        bindConnection(connection);
    }
}
