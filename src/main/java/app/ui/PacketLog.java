/*
 * Uses one shared logger and writes one warning for each unread packet.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs a packet from the login server that its state has no reader for.
 */
public final class PacketLog {
    public static final Logger instance = LoggerFactory.getLogger(PacketLog.class);

    public static void record(int state, int opcode, ByteBuffer buffer) {
        // The opcode prints as at least two hex digits, such as 0x1F, and the byte count is
        // whatever remains unread in the buffer.
        instance.warn(String.format("0x%02X in state %d, %d bytes skipped", opcode, state, buffer.remaining()));
    }
}
