/*
 * Feeds server packets through PacketRouter into a GameContext and checks the state each handler
 * leaves behind. openSession connects the session to a CompressedConnection and to a ChannelLoop
 * whose loop and enqueue do nothing. Anything a handler sends therefore stays in the connection's
 * pendingPackets, where the assertions can read it. The session is also published through the
 * static GameClient.gameHandle, which closeSession clears before closing the channel. Each test
 * writes a packet body, passes it to receive with the packet's name, then inspects the state that
 * packet targets.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Server packets handled on a game session whose connection is open but never sends. */
class SessionPacketsTest {
    GameContext session;
    CompressedConnection connection;

    @BeforeEach
    void openSession() throws Exception {
        session = new GameContext(null, 1, new byte[0]);
        // Both overrides are empty, so no select loop runs and the connection is never queued; the
        // test thread does all the work.
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        // The channel is opened but never connected, and it is closed after each test.
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        connection = new CompressedConnection(channel, loop, session, null);
        // Replies from handlers, such as the echoed timer or a slot value, land in this
        // connection's pendingPackets.
        session.outbox = connection;
        // Handlers reach the session through this static, so it must be set before any packet is
        // routed.
        GameClient.gameHandle = session;
    }

    @AfterEach
    void closeSession() throws Exception {
        GameClient.gameHandle = null;
        connection.channel.close();
    }

    /**
     * Builds a frame of one id byte followed by the body's written bytes, routes it, and readies
     * and runs the task on this thread. The id is the packet name's index in PacketRouter.PACKETS.
     * The frame holds the body's position plus one, so a body with 5 bytes written gives a 6-byte
     * frame, however large its buffer was allocated.
     */
    NetworkTask receive(String packet, ByteBuffer body) {
        ByteBuffer frame = ByteBuffer.allocate(body.position() + 1);
        // The first flip makes the body's written bytes readable before they are copied; the last
        // flip rewinds the frame for the router.
        frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf(packet)).put(body.flip()).flip();
        NetworkTask task = PacketRouter.route(frame, connection, false);
        task.onReady();
        task.run();
        return task;
    }

    /**
     * Writes a name followed by a fixed layout: a byte, an int, a byte and four shorts of -1.
     */
    static void putAppearance(ByteBuffer body, String name) {
        OutgoingPacket.writeString(name, body);
        body.put((byte) 0).putInt(0).put((byte) 0).putShort((short) -1).putShort((short) -1).putShort((short) -1).putShort((short) -1);
    }

    @Test
    void tunerTakesTheServersValuesWhileEnabledAndSendsThePlayersOwn() {
        Tuner tuner = session.tuner = new Tuner(4);
        // While the tuner is disabled, the server's 77 for slot 2 is ignored and the slot stays 0.
        receive("SetSlotPacket", ByteBuffer.allocate(8).put((byte) 2).putInt(77));
        assertEquals(0, tuner.values[2]);

        tuner.enabled = true;
        receive("SetSlotPacket", ByteBuffer.allocate(8).put((byte) 2).putInt(77));
        // Slot 9 lies beyond the tuner's four slots; the test expects it to be dropped without
        // disturbing slot 2.
        receive("SetSlotPacket", ByteBuffer.allocate(8).put((byte) 9).putInt(5));
        assertEquals(77, tuner.values[2]);
        assertTrue(tuner.dirty);

        SlotContext control = new SlotContext();
        control.state.value = 9;
        tuner.index = 1;
        // The task copies the control's 9 into the slot at tuner.index and queues a
        // SlotValueMessage that carries it.
        new SlotUpdateTask(control, tuner).run();
        assertEquals(9, tuner.values[1]);
        assertEquals(9, ((SlotValueMessage) connection.pendingPackets.getLast()).value);

        tuner.locked[1] = true;
        new SlotUpdateTask(control, tuner).run();
        // A locked slot takes no update, so only the earlier message is queued; this also shows
        // that the SetSlot packets queued nothing.
        assertEquals(1, connection.pendingPackets.size());
    }

    @Test
    void guildMemberGoingOnlineIsMarkedAndAnnounced() {
        ResourceSlots guild = session.guildState = new ResourceSlots(null);
        SlotHandle member = new SlotHandle();
        member.appearance = new SlotInfo((byte) 0, 0, "Ann");
        guild.slots.put(5, member);

        // The body is member id 5 and a state byte: 1 marks the member online and dirties the
        // guild, and 2 marks them offline.
        receive("StateToggle", ByteBuffer.allocate(8).putInt(5).put((byte) 1));
        assertTrue(member.online);
        assertTrue(guild.dirty);
        assertTrue(member.appearance.size > 0);

        receive("StateToggle", ByteBuffer.allocate(8).putInt(5).put((byte) 2));
        assertFalse(member.online);
    }

    @Test
    void guildMemberMadeOfficerIsMarkedAndClearingAClearedFlagDoesNothing() {
        ResourceSlots guild = session.guildState = new ResourceSlots(null);
        SlotHandle member = new SlotHandle();
        member.appearance = new SlotInfo((byte) 0, 0, "Ann");
        guild.slots.put(5, member);
        new EntityRegistry();

        // Flag byte 2 clears the officer mark; on a member who is not an officer, nothing changes
        // and the guild stays clean.
        receive("GuildMembershipFlag", ByteBuffer.allocate(8).putInt(5).put((byte) 2));
        assertFalse(member.officer);
        assertFalse(guild.dirty);

        receive("GuildMembershipFlag", ByteBuffer.allocate(8).putInt(5).put((byte) 1));
        assertTrue(member.officer);
        assertTrue(guild.dirty);
        assertTrue(member.appearance.updatedAt > 0);
        // Cleared so later tests start without the registry.
        GameClient.registry = null;
    }

    @Test
    void guildMemberWhoLeavesIsTakenOutAndNamedInTheGuildChat() {
        ResourceSlots guild = session.guildState = new ResourceSlots(new InfoBlock(1, "Band", "", 0, "", 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, 0, new String[0]));
        SlotHandle member = new SlotHandle();
        member.appearance = new SlotInfo((byte) 0, 0, "Ann");
        guild.slots.put(5, member);

        // The second int is the id of the member who leaves.
        receive("GuildRequestAccept", ByteBuffer.allocate(8).putInt(1).putInt(5));
        assertFalse(guild.containsSlot(5));
        assertTrue(guild.dirty);
        // ChatLog.INSTANCE is shared across tests, so the newest line is the one this packet
        // added.
        ChatMessage line = (ChatMessage) ChatLog.INSTANCE.messages.get(ChatLog.INSTANCE.messages.size() - 1);
        assertEquals(MessageType.GUILD, line.type);
        assertTrue(line.text.contains("Ann") && line.text.contains("Band"), line.text);
    }

    @Test
    void trackListRebuildsTheTrackerFromEveryTrack() {
        ByteBuffer body = ByteBuffer.allocate(128);
        // Layout: a byte 1, active index 3 and a count of 2 tracks, each track holding an id, an
        // appearance, a byte, an int and a short.
        body.put((byte) 1).putInt(3).put((byte) 2);
        for (int id = 10; id < 12; id++) {
            body.putInt(id);
            putAppearance(body, "t" + id);
            body.put((byte) 1).putInt(100).putShort((short) 4);
        }
        receive("EntityStateReader", body);

        TrackerState tracker = session.world.scene.tracker;
        assertEquals(3, tracker.activeIndex);
        assertEquals(2, tracker.tracks.size());

        // A body of a single zero byte clears the tracker, leaving no active index (-1) and no
        // tracks.
        receive("EntityStateReader", ByteBuffer.allocate(4).put((byte) 0));
        assertEquals(-1, tracker.activeIndex);
        assertEquals(0, tracker.tracks.size());
    }

    @Test
    void timedRequestIsEchoedWithItsOwnTimestamp() {
        receive("NotificationPacket", ByteBuffer.allocate(16).put((byte) 1).putLong(123456L));
        StartTimerMessage echo = (StartTimerMessage) connection.pendingPackets.getLast();
        assertEquals(123456L, echo.timestamp);
    }

    @Test
    void renamedPlayerIsRenamedInTheGuildAndThePlayersOwnList() {
        ResourceSlots guild = session.guildState = new ResourceSlots(null);
        SlotHandle member = new SlotHandle();
        member.appearance = new SlotInfo((byte) 0, 0, "Ann");
        guild.slots.put(5, member);
        // Id 5 is both a guild member and a player entry, so one rename must reach both.
        PlayerEntry friend = new PlayerEntry(5, new SlotInfo((byte) 0, 0, "Ann"), 0);
        session.pcState.players.put(5, friend);

        ByteBuffer body = ByteBuffer.allocate(32).putInt(5);
        OutgoingPacket.writeString("Bea", body);
        receive("NameUpdatePacket", body);

        assertEquals("Bea", member.appearance.label);
        assertTrue(guild.dirty);
        assertEquals("Bea", friend.appearance.label);
    }

    @Test
    void tileUpdateSetsOneEntryOfALoadedLayerAndDropsTheRest() {
        TileLayers layers = session.tiles = new TileLayers(2, 4);
        layers.activeLayer = -1;
        // In order: layer 1, entry 2, ticks 30, sprite 7, a short 1 and a byte 3. While loaded is
        // false, the update is dropped.
        ByteBuffer body = ByteBuffer.allocate(16).put((byte) 1).putShort((short) 2).putInt(30).putShort((short) 7).putShort((short) 1).put((byte) 3);
        receive("TileUpdatePacket", body);
        assertEquals(null, layers.tiles[1][2]);

        layers.loaded = true;
        receive("TileUpdatePacket", ByteBuffer.allocate(16).put((byte) 1).putShort((short) 2).putInt(30).putShort((short) 7).putShort((short) 1).put((byte) 3));
        // The same update aimed at entry 4 is expected to be dropped while entry 2 keeps its
        // values.
        receive("TileUpdatePacket", ByteBuffer.allocate(16).put((byte) 1).putShort((short) 4).putInt(30).putShort((short) 7).putShort((short) 1).put((byte) 3));
        assertEquals(7, layers.tiles[1][2].spriteId);
        assertEquals(30, layers.tiles[1][2].ticks);
        assertTrue(layers.dirty);
    }
}
