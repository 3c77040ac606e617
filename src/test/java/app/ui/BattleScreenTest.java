/*
 * Drives a battle through the client the way the server would, from packets to the battle screen,
 * its menus and its end. Before each test, libGDX is loaded without a window, the GL, Graphics and
 * Application fields are set to proxies, and a fresh ClientHolder and GameContext are swapped into
 * GameClient's statics; the context holds a two-creature party and a connection whose outgoing
 * packets stay in pendingPackets. After each test those statics are restored or nulled. The side
 * and install helpers encode a MatchState packet byte by byte, read it and handle it. The tests
 * then feed more packets or clicks and check the screen and the packets queued to go out.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** A battle that the server installs, from its packets to its screen, its menu and its end. */
class BattleScreenTest {
    /**
     * The ClientHolder that GameClient held before the test; leave puts it back.
     */
    private ClientHolder holder;
    /**
     * The gameHandle from before the test, put back in leave.
     */
    private GameContext previous;
    /**
     * The session's outbox. Tests read its pendingPackets to see what the client sends, and leave
     * closes its channel.
     */
    private CompressedConnection connection;

    /**
     * Makes an instance with Unsafe.allocateInstance, so no constructor runs and every field
     * starts at zero or null, then sets the one named field by reflection. getDeclaredField only
     * finds fields declared on the given class itself, not inherited ones, and throws
     * NoSuchFieldException otherwise.
     */
    private static Object bare(Class<?> type, String name, Object value) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object object = ((Unsafe) unsafe.get(null)).allocateInstance(type);
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
        return object;
    }

    /**
     * The cast from Proxy to T is unchecked. The proxy implements only the one interface passed
     * in.
     */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type) {
        // A GL that makes and compiles every shader and answers 1 to every question.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, arguments) -> {
            // arguments is null for methods with no parameters, hence the check. The absolute
            // put(0, 1) writes the answer without moving the buffer's position.
            if (arguments != null && arguments[arguments.length - 1] instanceof IntBuffer) {
                ((IntBuffer) arguments[arguments.length - 1]).put(0, 1);
            }
            // Return types are checked in order: int gives 1, boolean gives false, String gives
            // the empty string, and every other type gives null.
            return method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? false : method.getReturnType() == String.class ? "" : null;
        });
    }

    /**
     * The order matters: the natives load first, then the Gdx proxies are installed, then
     * ClientContext, then the new holder and session, and the party is built last so it goes into
     * the session that GameClient now holds.
     */
    @BeforeEach
    void enterTheGame() throws Exception {
        // Loads libGDX's native libraries, so classes that call native code work without a window.
        GdxNativesLoader.load();
        Gdx.gl = Gdx.gl20 = answering(GL20.class);
        Gdx.graphics = answering(Graphics.class);
        Gdx.app = answering(Application.class);
        // A GraphicsHandler whose only set field is app, which holds a DesktopWindow whose only
        // set field is displaySettings.
        ClientContext.graphics = (GraphicsHandler) bare(GraphicsHandler.class, "app", bare(DesktopWindow.class, "displaySettings", new DisplaySettings()));
        // Sets the window size fields by reflection: 1280 for windowWidth and 720 for
        // windowHeight, the same size given to Dialogs below.
        for (String size : new String[] {"windowWidth", "windowHeight"}) {
            Field field = GraphicsHandler.class.getDeclaredField(size);
            field.setAccessible(true);
            field.setInt(ClientContext.graphics, size.equals("windowWidth") ? 1280 : 720);
        }
        // The renderer gets only its runnables list. Nothing in this class runs what is posted to
        // it.
        ClientContext.renderer = (DesktopApplication) bare(DesktopApplication.class, "runnables", new ArrayList<Runnable>());
        // The old holder is saved before it is replaced, so leave can restore it.
        this.holder = GameClient.clientHolder;
        GameClient.clientHolder = new ClientHolder();
        this.previous = GameClient.gameHandle;
        GameContext session = new GameContext(null, 1, new byte[0]);
        // The anonymous loop overrides runSelectLoop and enqueue with empty bodies, so no select
        // loop starts and the connection is never queued on one.
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        // The channel is opened but never connected, and it is non-blocking; leave closes it.
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        // session.outbox and this.connection are one object, so the packets the client sends can
        // be read here.
        session.outbox = this.connection = new CompressedConnection(channel, loop, session, null);
        GameClient.gameHandle = session;
        // Sized to the same 1280 by 720 as the window; the tests reach this root later through
        // Dialogs.instance.
        new Dialogs().setSize(1280, 720);
        // The player's party: Sprout (id 101) and Ember (102).
        for (int id = 101; id <= 102; id++) {
            Creature creature = new Creature(id);
            // Each card is marked with ConstantsKeys.PARTY, the same key that getTeamByType uses
            // below.
            creature.heldItem = ConstantsKeys.PARTY;
            // Both creatures start at 30; install then overwrites Sprout's value with the HP under
            // test.
            creature.setFriendship((short) 30);
            // Move slot 0 holds 33, the move that side encodes and the turn packet uses.
            creature.moves[0] = 33;
            creature.nickname = id == 101 ? "Sprout" : "Ember";
            session.getTeamByType(ConstantsKeys.PARTY).addEntry(new UnitCard(creature));
        }
        // Runs after both cards are added, so install's findById(101) works on the full party.
        session.updateActiveTeam();
    }

    /**
     * Undoes each global set in enterTheGame, and clears the world that a test's battle may have
     * left behind.
     */
    @AfterEach
    void leave() throws Exception {
        this.connection.channel.close();
        GameClient.world = null;
        GameClient.gameHandle = this.previous;
        GameClient.clientHolder = this.holder;
        ClientContext.graphics = null;
        ClientContext.renderer = null;
        Gdx.gl = Gdx.gl20 = null;
        Gdx.graphics = null;
        Gdx.app = null;
    }

    /**
     * Writes a two-byte length and then the UTF-8 bytes, in the buffer's byte order; for example
     * "Pidge" becomes the short 5 followed by 5 bytes.
     */
    private static void put(ByteBuffer buffer, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.putShort((short) bytes.length).put(bytes);
    }

    /** One wild side: its party (id, name, HP; each knows move 33), with the first one out. */
    private static void side(ByteBuffer buffer, Object... party) {
        // party.length / 3 is the number of creatures, and it is written twice in this header; for
        // Sprout and Ember it is 2.
        buffer.put((byte) 1).put((byte) (party.length / 3)).putShort((short) 0).put((byte) 1).put((byte) (party.length / 3));
        // One record per triple of (id, name, HP). i / 3 is the creature's index on its side: 0, 1
        // and so on.
        for (int i = 0; i < party.length; i += 3) {
            buffer.put((byte) 0).put((byte) (i / 3)).put((byte) 1).putInt((Integer) party[i]).putShort((short) 1).put((byte) 5);
            put(buffer, (String) party[i + 1]);
            // Two shorts of 30 are followed by the triple's HP, so Pidge is sent as 22 alongside
            // the 30s.
            buffer.put((byte) 0).put((byte) 0).putShort((short) 30).putShort((short) 30).putShort(((Integer) party[i + 2]).shortValue());
            buffer.put((byte) 0).put((byte) 0).put((byte) -1).put((byte) 0).put((byte) 1).putShort((short) -1).putShort((short) 33).put(new byte[6]);
        }
        // After the records, the first creature's id and name are written again, as the one that
        // is out.
        buffer.putInt((Integer) party[0]).put((byte) 0).put((byte) 0).putShort((short) 1).put((byte) 0);
        put(buffer, (String) party[1]);
        buffer.put((byte) 5).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) -1).putInt(0).putInt(0).put(new byte[5]);
    }

    /** A contest battle of two sides in its turns' phase, read and handled as the server sends it. */
    private static void install(int ownHp) {
        // The party's record of the creature out has its HP, as the server keeps it.
        GameClient.gameHandle.getActiveTeam().findById(101).source.setFriendship((short) ownHp);
        // 512 bytes hold both sides. A larger party that overflows the buffer would make put throw
        // BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 7).put((byte) 1).put((byte) 0).putInt(1).putShort((short) 0);
        buffer.put((byte) 3).put((byte) 0).put((byte) 0).putInt(0).put((byte) 0).put((byte) 0);
        // The player's side comes first with the HP under test, then the foe's side with Pidge at
        // 22.
        side(buffer, 101, "Sprout", ownHp, 102, "Ember", 30);
        side(buffer, 201, "Pidge", 22);
        // Three zero bytes end the packet. flip sets the limit there and moves the position back
        // to 0 for read.
        buffer.put(new byte[3]).flip();
        MatchState packet = new MatchState(null, buffer);
        packet.read();
        // read must come before handle. handle is what sets GameClient.world and the holder's
        // battleScreen, which the tests check.
        packet.handle();
    }

    /**
     * Event type 3 and then 4, both at the button's centre; the centre uses integer division, so a
     * button at x 100 with width 41 is pressed at x 120.
     */
    private static void click(Button button) {
        for (int type : new int[] {3, 4}) {
            KeyEvent event = new KeyEvent();
            event.type = type;
            event.x = button.x + button.width / 2;
            event.y = button.y + button.height / 2;
            Dialogs.instance.dispatch(event);
        }
    }

    @Test
    void anInstalledBattleShowsItsScreenAndAMoveGoesToTheServer() throws Exception {
        install(8);

        BattleScreen screen = GameClient.clientHolder.battleScreen;
        assertTrue(screen instanceof BattleScreen2);
        assertSame(GameClient.world, screen.battle);
        assertSame(((BattleScreen2) screen).state, screen.window);
        assertSame(Dialogs.instance, screen.window.parent);
        // Names, and health in percent: the foe's of its record's 30, the player's of the 10 that
        // the client works out from the party record.
        assertTrue(screen.window.getPanel(1, 0).nameLabel.text.toString().startsWith("Pidge"));
        // 22 of 30 is 22 * 100 / 30 = 73.3, shown as 73. Sprout's 8 of 10 is 80.
        assertEquals(73, screen.window.getPanel(1, 0).healthBar.value);
        assertTrue(screen.window.getPanel(0, 0).nameLabel.text.toString().startsWith("Sprout"));
        assertEquals(80, screen.window.getPanel(0, 0).healthBar.value);

        // The server asks for slot 0's choice: the menu opens once, and fight shows the moves.
        ByteBuffer request = ByteBuffer.wrap(new byte[] {(byte) 0x80});
        ReadFlagPacket ask = new ReadFlagPacket(null, request);
        ask.read();
        ask.handle();
        screen.update();
        screen.update();
        // validate lays out the widgets before click reads the button's position; it is repeated
        // after fight because the move buttons are placed only then.
        Dialogs.instance.validate();
        click(screen.window.attackButton);
        Dialogs.instance.validate();
        click(screen.window.moveButtons[0]);

        // The choice stored for slot 0 is the same object as the last packet queued.
        BattleChoicePacket choice = GameClient.world.pendingChoices[0];
        assertEquals(DialogKind.VALUE_ACTION, choice.kind);
        assertEquals(0, choice.value);
        assertSame(choice, this.connection.pendingPackets.peekLast());
        assertFalse(screen.window.isBusy());

        // The server's answer: Sprout's move 33 leaves Pidge at 6 HP (instruction 6), on the same
        // screen, which plays the move's scene and shows the new HP.
        ByteBuffer turn = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        turn.put((byte) 1).putInt(101).putShort((short) 33).put((byte) 1).putInt(201).putShort((short) 0).put((byte) 1);
        turn.put((byte) 6).put((byte) 0).putShort((short) 6).flip();
        BattleEventPacket answer = new BattleEventPacket(null, turn);
        answer.read();
        answer.handle();
        // Polls for up to 4 seconds, advancing the screen and window by 1.0 every 20 ms, until
        // Pidge's bar reads 20, which is 6 of 30. If time runs out, the asserts below fail.
        for (long end = System.currentTimeMillis() + 4000; screen.window.getPanel(1, 0).healthBar.value != 20 && System.currentTimeMillis() < end; ) {
            screen.update();
            screen.window.update(1.0F);
            Thread.sleep(20);
        }
        assertSame(screen, GameClient.clientHolder.battleScreen);
        assertEquals(20, screen.window.getPanel(1, 0).healthBar.value);
        // The current scene is about slot (0, 0), the creature that used the move.
        assertSame(GameClient.world.getSlot((byte) 0, (byte) 0), GameClient.clientHolder.display.currentScene.unit);
    }

    @Test
    void theContestSequenceTakesThePressedBackKeyWhileItRuns() {
        install(8);
        ActionQueue window = GameClient.clientHolder.battleScreen.window;
        // Firing the button's action starts the sequence, and while it runs a pressed back key is
        // reported as handled.
        window.button.action.fireActivated();
        KeyEvent event = new KeyEvent();
        event.type = KeyUtil.KEY_PRESSED;
        event.keyCode = KeyCodes.KEY_B.defaultKey;
        assertTrue(window.handleKey(event));
    }

    @Test
    void theCreatureAlreadyOutCannotBeSwitchedIn() {
        install(8);
        BattleScreen screen = GameClient.clientHolder.battleScreen;
        // A target is submitted first and the party is shown after it; validate then lays out the
        // buttons that click needs.
        screen.window.submit(ActionTarget.of(0, 0));
        screen.window.showParty();
        Dialogs.instance.validate();

        Widget party = screen.window.bottomPanel;
        // Child 0 is Sprout, the creature already out, so it is disabled and clicking it records
        // no choice. Ember, child 1, gives VALUE_ONLY with the value 1.
        assertFalse(party.getChild(0).isEnabled());
        click((Button) party.getChild(0));
        assertNull(GameClient.world.pendingChoices[0]);
        click((Button) party.getChild(1));
        assertEquals(DialogKind.VALUE_ONLY, GameClient.world.pendingChoices[0].kind);
        assertEquals(1, GameClient.world.pendingChoices[0].value);
    }

    @Test
    void theBattlesNextStateReplacesItsScreenAndItsEndLeavesTheGame() {
        install(8);
        BattleScreen first = GameClient.clientHolder.battleScreen;
        // A second state replaces the first screen and removes its window from the tree. The new
        // Sprout HP of 3 of 10 shows as 30.
        install(3);
        BattleScreen second = GameClient.clientHolder.battleScreen;
        assertNull(first.window.parent);
        assertEquals(30, second.window.getPanel(0, 0).healthBar.value);

        ByteBuffer end = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        end.put(new byte[3]).putInt(1).putInt(0).put(new byte[2]).flip();
        BattleStatePacket over = new BattleStatePacket(null, end);
        over.read();
        over.handle();
        // Up to three updates let the screen act on the ended state; the loop stops as soon as the
        // holder's battleScreen is null.
        for (int frame = 0; frame < 3 && GameClient.clientHolder.battleScreen != null; frame++) {
            second.update();
        }
        assertNull(GameClient.clientHolder.battleScreen);
        assertNull(GameClient.world);
        assertNull(second.window.parent);
    }
}
