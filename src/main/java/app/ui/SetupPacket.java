/*
 * An inbound packet that carries no body. Handling it sets the chat connection's state to 3.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The announcement server's word that the connection is set up: from now on it sends channel
 * messages.
 */
public final class SetupPacket extends InboundPacket {
    public SetupPacket(ChatConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
    }

    /**
     * handle casts connection to ChatConnection, so this packet must only be built with such a
     * connection.
     */
    @Override
    public final void handle() {
        ((ChatConnection) this.connection).state = 3;
    }
}
