/*
 * Base for inbound packets: the buffer is read from offset 0, and the connection is bound before
 * any subclass constructor body runs.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A packet from the announcement server, read on its ChatConnection.
 */
public abstract class InboundPacket extends BinaryReader {
    public static final Logger LOG = LoggerFactory.getLogger(InboundPacket.class);

    public InboundPacket(ChatConnection connection, ByteBuffer buffer) {
        super(buffer, 0);
        bindConnection(connection);
    }
}
