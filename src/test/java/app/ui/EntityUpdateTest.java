/*
 * Routes an EntityUpdate frame through PacketRouter to a connection that never connects, then runs
 * the task it returns. The test checks that entity 7 in the session's world moves to the sent
 * position, that its group and variant change, and that its spawn tile moves with it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class EntityUpdateTest {
    @Test
    void anEntityUpdateMovesTheEntityAndItsSpawnTileToTheSentSpot() throws Exception {
        GameContext session = new GameContext(null, 1, new byte[0]);
        // A loop whose select loop and enqueue do nothing, so the connection never reaches a real
        // selector.
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        // An open, unconnected, non-blocking channel is enough to build the connection.
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        CompressedConnection connection = new CompressedConnection(channel, loop, session, null);
        Npc npc = NpcTest.npc((byte) 1, 12);
        // The NPC is stored under id 7, the int the frame sends.
        session.world.entities.put(7, npc);
        try {
            ByteBuffer frame = ByteBuffer.allocate(17);
            frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("EntityUpdate"));
            // The frame holds the index, int 7, three bytes, the shorts 9 and 11, and two bytes,
            // 14 in all, and the flip trims the buffer to them.
            frame.putInt(7).put((byte) 2).put((byte) 3).put((byte) 4).putShort((short) 9).putShort((short) 11).put((byte) 1).put((byte) 0x0B).flip();
            NetworkTask task = PacketRouter.route(frame, connection, false);
            // Both onReady and run are called, the way the task is driven here, before the entity
            // is checked.
            task.onReady();
            task.run();

            assertEquals(9, npc.data.posX);
            assertEquals(11, npc.data.posY);
            assertEquals(3, npc.data.group);
            assertEquals(3, npc.data.variant);
            // The spawn tile's posX follows the entity's to 9.
            assertEquals(9, npc.spawnTile.posX);
        } finally {
            // The channel is closed and GameClient.registry reset even when an assertion fails.
            channel.close();
            GameClient.registry = null;
        }
    }
}
