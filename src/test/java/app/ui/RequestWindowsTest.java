package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** The windows that the server opens with a request or a state, as the game connection hands their packets on: request, info, trade and map windows. */
class RequestWindowsTest {
    Log holder;
    GameContext previous;
    CompressedConnection connection;
    Dialogs dialogs;
    HudScreen2 hud;
    final ArrayList<Runnable> posted = new ArrayList<>();

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }

    private static <T> T bare(Class<T> type, String name, Object value) throws Exception {
        T object = bare(type);
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
        return object;
    }

    @BeforeEach
    void openHud() throws Exception {
        GdxNativesLoader.load();
        // No GL context in a test: textures are made on a GL that answers 0.
        InvocationHandler none = (proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, none);
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class}, none);
        ClientContext.textures = bare(RenderContext4.class, "app", bare(WindowState.class, "displaySettings", new DisplaySettings()));
        ClientContext.renderer = bare(DesktopApplication.class, "runnables", posted);
        holder = GameClient.clientHolder;
        GameClient.clientHolder = new Log();
        previous = GameClient.gameHandle;
        GameContext session = new GameContext(null, 1, new byte[0]);
        GameClient.gameHandle = session;
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        connection = new CompressedConnection(channel, loop, session, null);
        session.outbox = connection;
        dialogs = session.dialogs = new Dialogs();
        hud = dialogs.hudScreen = new HudScreen2(dialogs);
        dialogs.addChild(hud);
        new NameplateGui(dialogs);
    }

    @AfterEach
    void closeHud() throws Exception {
        GameClient.gameHandle = previous;
        GameClient.clientHolder = holder;
        GameClient.nameplates = null;
        GameClient.world = null;
        ClientContext.renderer = null;
        ClientContext.textures = null;
        Gdx.gl = Gdx.gl20 = null;
        Gdx.graphics = null;
        connection.channel.close();
    }

    private static ByteBuffer frame(String packet) {
        ByteBuffer frame = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        return frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf(packet));
    }

    /** Hands the packet on as the connection does, then runs what it posted to the renderer. */
    private void receive(ByteBuffer frame) {
        PacketRouter.route(frame.flip(), connection, false).handle();
        runPosted();
    }

    private void runPosted() {
        while (!posted.isEmpty()) {
            posted.remove(0).run();
        }
    }

    private ActionDataPacket lastAction() {
        return (ActionDataPacket) connection.pendingPackets.getLast();
    }

    @Test
    void aMenuRequestJoinsTheQueueTakesTheKeysAndTheBackKeyAnswersIt() {
        receive(frame("ServerEventPacket").put((byte) 7).put((byte) EventType.MENU_WINDOW.ordinal()).putInt(0).putInt(-1).put((byte) 0));
        MenuWindow window = GameClient.nameplates.firstWindow();
        assertEquals(7, window.id);
        assertTrue(window.hasFocus());

        // A key that is not the back key leaves the request open; the back key answers -1 and closes it.
        assertFalse(window.handleKey(Keys.Q));
        assertTrue(window.handleKey(KeyCodes.KEY_B.defaultKey));
        assertEquals(7, lastAction().action);
        assertEquals(-1, lastAction().data[0]);
        assertNull(GameClient.nameplates.firstWindow());
        assertNull(window.parent);
    }

    @Test
    void aTextRequestGivesItsFieldTheKeysAndItsBackButtonCancelsIt() {
        receive(frame("ServerEventPacket").put((byte) 8).put((byte) EventType.TEXT_INPUT.ordinal()).putInt(0).putInt(-1).put((byte) 0));
        Ticker window = (Ticker) GameClient.nameplates.firstWindow();
        assertTrue(window.payload.hasFocus());
        // The back key types into the field; the back button cancels with 0.
        assertFalse(window.handleKey(KeyCodes.KEY_B.defaultKey));
        ((Button) window.content.getChild(2)).action.fireActivated();
        assertEquals(8, lastAction().action);
        assertEquals(0, lastAction().data[0]);
        assertNull(GameClient.nameplates.firstWindow());
    }

    @Test
    void theInfoWindowShowsTheServersTextModeAndFlagsAndItsBackButtonClosesIt() {
        ByteBuffer info = frame("ChannelStatePacket").put((byte) 2).put((byte) 3);
        info.putShort((short) 5).put("hello".getBytes());
        receive(info);
        InfoPanel window = hud.infoWindow;
        assertEquals("hello", window.label.getText());
        assertEquals("3 true false", ((Label) window.content.getChild(1)).getText());

        ((Button) window.content.getChild(2)).action.fireActivated();
        runPosted();
        assertNull(hud.infoWindow);
        assertNull(window.parent);
    }

    @Test
    void theTradeWindowShowsItsModeItsBackButtonTellsTheServerAndTheCloseButtonOnlyCloses() {
        receive(frame("BoolPacket").put((byte) 1).put((byte) 4));
        assertEquals(4, hud.pinWindow.tradeData.id);
        ((Button) hud.pinWindow.content.getChild(1)).action.fireActivated();
        assertInstanceOf(NoOpPacket.class, connection.pendingPackets.getLast());
        assertNull(hud.pinWindow);

        receive(frame("BoolPacket").put((byte) 1).put((byte) 5));
        ((Button) hud.pinWindow.content.getChild(2)).action.fireActivated();
        assertNull(hud.pinWindow);
        assertEquals(1, connection.pendingPackets.size());
    }

    @Test
    void theMapWindowShowsTheUnitItIsGivenAndAcceptAnswersUnderItsWindowId() {
        receive(frame("DialogStatePacket").put((byte) 1));
        MapWindow window = hud.mapWindow;
        ItemRegistry2.getInstance().byId.put((short) 1, new PokemonData((short) 1));
        UnitCard unit = new UnitCard((short) 1);
        unit.source.nickname = "Sprout";
        window.showFor(unit);
        assertEquals("Sprout", window.statusLabel.getText());

        window.acceptButton.action.fireActivated();
        assertEquals(0, lastAction().action);
        assertEquals(ActionStatus.ACCEPT.code, lastAction().data[0]);
        assertNull(hud.mapWindow);
    }

    @Test
    void aRequestThatABattleMinimisedComesBackOnceTheBattleIsOverAndTheNextIsAnsweredBusyMeanwhile() throws Exception {
        PromptDialog dialog = new NamedPrompt(hud, (byte) 3, "ash");
        PromptDialog.open(hud, dialog);
        GameClient.world = bare(BattleState.class);
        dialog.setMinimized(true, false);
        dialog.update(dialogs);
        assertFalse(dialog.visible);

        PromptDialog.open(hud, new NamedPrompt(hud, (byte) 4, "misty"));
        assertEquals(ActionStatus.BUSY.code, lastAction().data[0]);
        assertSame(dialog, hud.dialogWindow);

        GameClient.world = null;
        dialog.update(dialogs);
        assertTrue(dialog.visible);
        dialog.declineButton.action.fireActivated();
        assertEquals(3, lastAction().action);
        assertEquals(ActionStatus.DECLINE.code, lastAction().data[0]);
        assertNull(hud.dialogWindow);
    }
}
