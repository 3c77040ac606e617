package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** From the server's list of characters, through the choice, to the player on the server's map, and back to the list. */
class WorldEntryTest {
    GameContext session;
    CompressedConnection connection;
    ArrayList<Runnable> posted = new ArrayList<>();

    @BeforeEach
    void openSession() throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        ClientContext.renderer = (DesktopApplication) ((Unsafe) unsafe.get(null)).allocateInstance(DesktopApplication.class);
        Field runnables = DesktopApplication.class.getDeclaredField("runnables");
        runnables.setAccessible(true);
        runnables.set(ClientContext.renderer, posted);
        GameClient.clientHolder = new ClientHolder();
        session = new GameContext(null, 1, new byte[0]);
        session.dialogs = new Dialogs();
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        connection = new CompressedConnection(channel, loop, session, null);
        session.outbox = connection;
        GameClient.gameHandle = session;
    }

    @AfterEach
    void closeSession() throws Exception {
        GameClient.gameHandle = null;
        ClientSettings.endpoints.clear();
        ClientContext.renderer = null;
        GameClient.clientHolder = null;
        connection.channel.close();
    }

    void receive(String packet, ByteBuffer body) {
        ByteBuffer frame = ByteBuffer.allocate(body.position() + 1).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) WorldMessages.opcode(packet)).put(body.flip()).flip();
        PacketRouter.route(frame, connection, false).handle();
    }

    /** A character as RecordDecoder.readItem(true) reads it, standing at 5,4 of map 0/1/0. */
    static void putCharacter(ByteBuffer body, int id, String name) {
        body.putInt(id);
        OutgoingPacket.writeString(name, body);
        OutgoingPacket.writeString("", body);
        body.put(new byte[9]).putInt(0).putInt(0).put((byte) 0).putInt(1).putInt(3000).put(new byte[34]);
        body.put((byte) 0).put((byte) 1).put((byte) 0).put((byte) 0).putShort((short) 5).putShort((short) 4);
        body.put(new byte[12]);
    }

    @Test
    void theListShowsTheCharactersAndTheChoiceStandsThePlayerOnTheMap() {
        ByteBuffer list = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0).put((byte) 2);
        for (int id = 7; id <= 8; id++) {
            putCharacter(list, id, "Hero" + id);
            list.put(new byte[3]).putShort((short) 0).put((byte) 0).put((byte) 0);
        }
        receive("CharacterListPacket", list);
        assertEquals(3, connection.state);
        synchronized (posted) { // another test's network thread may still post
            posted.forEach(Runnable::run);
        }
        CharacterSelectPanel panel = session.dialogs.characterPanel;
        assertEquals("Hero8", panel.characterSlots[1].nameLabel.getText());

        ArrayUtil.runAll(panel.characterSlots[1].action.onActivate);
        SessionRequest choice = (SessionRequest) connection.pendingPackets.peekLast();
        assertEquals(8, choice.sessionId);

        ByteBuffer entry = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN).putInt(8);
        putCharacter(entry, 8, "Hero8");
        entry.put((byte) 0).put((byte) 1).put((byte) 0).putShort((short) 10).putShort((short) 8).putShort((short) 1).put((byte) 2).put((byte) 2);
        entry.put(new byte[10 * 8 * 2]);
        OutgoingPacket.writeString("Field", entry);
        receive("WorldEntryPacket", entry);
        ByteBuffer player = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).putInt(8).put((byte) 0).put(new byte[3]);
        OutgoingPacket.writeString("Hero8", player);
        player.put((byte) 0).put((byte) 1).put((byte) 0).putShort((short) 5).putShort((short) 4).put(new byte[5]);
        receive("EntityPacket", player);

        assertEquals(5, connection.state);
        assertTrue(session.ready);
        assertEquals("Hero8", session.playerState.name);
        assertEquals("Hero8", session.world.player.name);
        assertInstanceOf(MapSection.class, session.world.getEffectAtPlayer());
        // (another test's login thread may post to the renderer too, so the task is looked for)
        synchronized (posted) {
            assertTrue(posted.stream().anyMatch(SinkTask.class::isInstance));
        }

        ByteBuffer npc = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).putInt(1001).put((byte) 0).putShort((short) 5).put((byte) 0);
        npc.put((byte) 0).put((byte) 3).put((byte) 2).put((byte) 0).put((byte) 1).put((byte) 0).putShort((short) 3).putShort((short) 2);
        npc.put((byte) 0).put((byte) 0).putShort((short) 4).put((byte) 1).put((byte) 1);
        receive("EntityStateMessage", npc);
        assertEquals(3, ((Npc) session.world.getEntity(1001)).data.posX);

        // Back (the game menu's entry 1159 sends ResetPacket): the server lists the characters
        // again, the map stops drawing (the session is not ready) and a new panel takes a choice.
        posted.clear();
        receive("CharacterListPacket", list.position(list.limit()));
        assertEquals(3, connection.state);
        assertFalse(session.ready);
        synchronized (posted) { // another test's network thread may still post
            posted.forEach(Runnable::run);
        }
        assertNotSame(panel, session.dialogs.characterPanel);
        ArrayUtil.runAll(session.dialogs.characterPanel.characterSlots[0].action.onActivate);
        assertEquals(7, ((SessionRequest) connection.pendingPackets.peekLast()).sessionId);
    }

    @Test
    void theChatServersListGivesTheLinksThatTheChatConnectionIsMadeThrough() {
        ByteBuffer list = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).put((byte) 0);
        OutgoingPacket.writeString("\u007f\0\0\u0001", list);
        OutgoingPacket.writeString("", list);
        list.putShort((short) 40000).put((byte) 1);
        OutgoingPacket.writeString("local", list);
        list.put((byte) 2).put(MessageType.NORMAL.id).put(MessageType.CHANNEL.id);
        ClientSettings.preferredEndpoint = "";
        receive(WorldMessages.CHAT_SERVERS, list);
        assertEquals(40000, session.mapLinks[0].port);
        assertEquals("local", ((EndpointRecord) ClientSettings.endpoints.get(0)).name);
        // The channels that the chat server carries apart from the game server are masked on it.
        assertEquals(MessageType.NORMAL.bit | MessageType.BATTLE.bit | MessageType.GAME_NOTIFICATIONS.bit | MessageType.SYSTEM_ANNOUNCEMENTS.bit, session.unmaskedChannels);
    }
}
