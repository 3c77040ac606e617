/*
 * Feeds TradeReply frames through PacketRouter into a session that has pending requests. It checks
 * that only a reply with the WITH_REQUEST code removes the request with the replied id, and that
 * other codes leave every request in place.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class TradeReplyTest {
    @Test
    void aReplyToARequestIdDropsThatRequestAndAnUnknownCodeKeepsTheRest() throws Exception {
        GameContext session = new GameContext(null, 1, new byte[0]);
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        CompressedConnection connection = new CompressedConnection(channel, loop, session, null);
        // The request is built from an item with id 5 and a fresh SlotState.
        PendingRequest request = new PendingRequest(new ItemData(5, "offer", null, 0, (byte) 0, 0, 0L, 0, 0, 0, (short) 0, 0,
                (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0), new SlotState());
        // The same request object sits under ids 5 and 6, so removal goes by id, not by object.
        session.netState.pendingRequests.put(5, request);
        session.netState.pendingRequests.put(6, request);
        try {
            // Code 9 leaves request 6 in place.
            route(connection, (byte) 9, 6);
            assertTrue(session.netState.pendingRequests.containsKey(6));
            // WITH_REQUEST removes id 5 and leaves id 6.
            route(connection, ResultCode.WITH_REQUEST.code, 5);
            assertFalse(session.netState.pendingRequests.containsKey(5));
            assertTrue(session.netState.pendingRequests.containsKey(6));
        } finally {
            channel.close();
        }
    }

    private static void route(CompressedConnection connection, byte code, int id) {
        // The frame is 6 bytes: a 1-byte opcode, a 1-byte code and a 4-byte id.
        ByteBuffer frame = ByteBuffer.allocate(6);
        // The opcode is the index of "TradeReply" in PACKETS, and flip() lets the router read from
        // the first byte.
        frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("TradeReply")).put(code).putInt(id).flip();
        // route returns the handler, and run() applies it to the session.
        PacketRouter.route(frame, connection, false).run();
    }
}
