package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** The slot machine, opened by the server, spinning through it and paying out the lines it scores. */
class SlotMachineTest {
    Log holder;
    GameContext previous;
    CompressedConnection connection;
    HudScreen2 hud;
    final ArrayList<Runnable> posted = new ArrayList<>();

    private static Object bare(Class<?> type, String name, Object value) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object object = ((Unsafe) unsafe.get(null)).allocateInstance(type);
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
        return object;
    }

    @BeforeEach
    void openHud() throws Exception {
        GdxNativesLoader.load();
        InvocationHandler none = (proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, none);
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class}, none);
        ClientContext.textures = (RenderContext4) bare(RenderContext4.class, "app", bare(WindowState.class, "displaySettings", new DisplaySettings()));
        ClientContext.renderer = (DesktopApplication) bare(DesktopApplication.class, "runnables", posted);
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
        Dialogs dialogs = session.dialogs = new Dialogs();
        hud = dialogs.hudScreen = new HudScreen2(dialogs);
    }

    @AfterEach
    void closeHud() throws Exception {
        GameClient.gameHandle = previous;
        GameClient.clientHolder = holder;
        ClientContext.textures = null;
        ClientContext.renderer = null;
        Gdx.gl = Gdx.gl20 = null;
        Gdx.graphics = null;
        connection.channel.close();
    }

    private static ByteBuffer frame(String packet) {
        ByteBuffer frame = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        return frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf(packet));
    }

    private void receive(ByteBuffer frame) {
        PacketRouter.route(frame.flip(), connection, false).handle();
    }

    /** A key goes where the player's keys go: to the focused window. */
    private void press(KeyCodes key) {
        KeyEvent event = new KeyEvent();
        event.type = KeyUtil.KEY_PRESSED;
        event.keyCode = key.defaultKey;
        Dialogs.instance.dispatch(event);
    }

    @Test
    void theServersSlotMachineShowsTheCoinsAndSpinsThroughTheServer() {
        GameClient.gameHandle.playerState = new ItemData(2, "ash", "", 0, (byte) 0, 0, 0L, 0, 0, 0, (short) 0, 0, (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
        receive(frame("EffectUpdate").put((byte) 0b100).putShort((short) 3));
        receive(frame("SlotChangePacket").put(SlotMode.SLOTS.code).putInt(0));
        BattleMenu machine = hud.friendsWindow;
        machine.validate();
        assertTrue(machine.width > 0 && machine.parent != null);
        assertSame(SpriteLoader.getInstance().glyphs[3], machine.scoreDigits[3].spriteHelper.wrappedRegions[0]);

        // Three coins stake two lines; a third needs three coins left, and one is.
        press(KeyCodes.KEY_DOWN);
        press(KeyCodes.KEY_DOWN);
        press(KeyCodes.KEY_DOWN);
        assertEquals(2, machine.selectedIndex);
        assertEquals(1, GameClient.gameHandle.playerState.speed);
        press(KeyCodes.KEY_A);
        PointRequestPacket spin = (PointRequestPacket) connection.pendingPackets.getLast();
        assertEquals(SlotMode.SLOTS, spin.mode);
        assertEquals(2, spin.action);

        // The server's stops: the lines that two coins play show 2, 3, 5, then 5, 0, 2 and 6, 4, 6, which pay
        // nothing; each press stops a reel at its stop, and the machine waits for the next stake.
        receive(frame("RgbPacket").put((byte) 5).put((byte) 6).put((byte) 7));
        for (int reel = 0; reel < 3; reel++) {
            press(KeyCodes.KEY_A);
        }
        assertEquals(24 - 8 * 48, machine.rowOffsets[2]);
        assertEquals(0, machine.phase);
        assertEquals(0, machine.selectedIndex);
        assertEquals(1, GameClient.gameHandle.playerState.speed);
    }
}
