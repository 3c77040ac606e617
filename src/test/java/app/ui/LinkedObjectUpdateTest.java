/*
 * Routes LinkedObjectUpdate frames through PacketRouter. An id found in the world's entities
 * becomes the player's target, and an id with no entity sets the target to null. The connection
 * wraps a never-connected non-blocking SocketChannel and a ChannelLoop with empty loop and
 * enqueue, so nothing is sent or read.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class LinkedObjectUpdateTest {
    @Test
    void theSentIdLinksThePlayerToThatNpcAndAnUnknownIdClearsTheLink() throws Exception {
        GameContext session = new GameContext(null, 1, new byte[0]);
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        CompressedConnection connection = new CompressedConnection(channel, loop, session, null);
        BlockSpec spec = new BlockSpec((byte) 0, (byte) 0, (byte) 0, false, (short) 1, (short) 1, (byte) 0, (byte) 0);
        ConfigState player = new ConfigState(1, "me", (byte) 0, (byte) 0, new SlotState(), spec, (byte) 0, Faction.DEFAULT, (byte) 0, (short) 0, (short) 0, (byte) 0, "");
        session.world.player = player;
        // The NPC is stored under id 7, and nothing is stored under id 8, which the second frame
        // uses.
        Npc npc = NpcTest.npc((byte) 1, 12);
        session.world.entities.put(7, npc);
        try {
            route(connection, 7);
            assertSame(npc, player.target);
            route(connection, 8);
            assertNull(player.target);
        } finally {
            channel.close();
            // The static registry is reset so later tests start without it.
            GameClient.registry = null;
        }
    }

    private static void route(CompressedConnection connection, int id) {
        ByteBuffer frame = ByteBuffer.allocate(5);
        // The frame is five bytes: the packet's index in PacketRouter.PACKETS as its type, then
        // the linked entity id as an int.
        frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("LinkedObjectUpdate")).putInt(id).flip();
        NetworkTask task = PacketRouter.route(frame, connection, false);
        task.onReady();
        task.run();
    }
}
