/*
 * Routes hand-built ItemSetUpdate frames through PacketRouter against a session whose player wears
 * item 42 in the hat slot. A frame naming a different item leaves the slot's effect at item 0. A
 * frame naming the worn item sets the effect to that item at weight 1. The connection wraps a
 * non-blocking SocketChannel that is never connected, and a ChannelLoop whose loop and enqueue do
 * nothing, so no traffic is involved.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ItemSetUpdateTest {
    @Test
    void anItemSetOnThePlayersWornItemPlaysItAtFullWeightAndAStaleOneIsIgnored() throws Exception {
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
        player.stats.getBaseStats().slots[EquipSlot.HAT.id] = 42;
        session.world.player = player;
        session.world.playerId = 1;
        session.world.entities.put(1, player);
        try {
            // Item 41 is not what the player wears in the hat slot, so the frame changes nothing.
            route(connection, (short) 41);
            assertEquals(0, player.stats.effects[EquipSlot.HAT.id].itemId);
            route(connection, (short) 42);
            assertEquals(42, player.stats.effects[EquipSlot.HAT.id].itemId);
            assertEquals(1.0F, player.stats.effects[EquipSlot.HAT.id].weight);
        } finally {
            channel.close();
            // GameClient.registry is static, so it is reset here to keep this test's state out of
            // later tests.
            GameClient.registry = null;
        }
    }

    private static void route(CompressedConnection connection, short itemId) {
        ByteBuffer frame = ByteBuffer.allocate(9);
        // The frame is nine bytes: the packet's index in PacketRouter.PACKETS as its type, the
        // entity id 1 as an int, the hat slot id, the item id as a short, and a final byte of 1.
        frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("ItemSetUpdate")).putInt(1).put(EquipSlot.HAT.id).putShort(itemId).put((byte) 1).flip();
        NetworkTask task = PacketRouter.route(frame, connection, false);
        // The routed task runs directly on the calling thread, with onReady called before run.
        task.onReady();
        task.run();
    }
}
