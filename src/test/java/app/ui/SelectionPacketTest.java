package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

class SelectionPacketTest {
    private static Object bare(Class<?> type, String name, Object value) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object object = ((Unsafe) unsafe.get(null)).allocateInstance(type);
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
        return object;
    }

    private static Episode event(int showId) {
        return new Episode(showId, (byte) 0, (byte) 0, "E" + showId, (short) 1, (byte) 0, null, 0L, (byte) 0, 0, (byte) 0, false, false);
    }

    @Test
    void aConfirmedSignupSelectsTheChosenEventsRowInTheLadderWindow() throws Exception {
        GdxNativesLoader.load();
        ClientContext.textures = (RenderContext4) bare(RenderContext4.class, "app", bare(WindowState.class, "displaySettings", new DisplaySettings()));
        Log holder = GameClient.clientHolder;
        GameClient.clientHolder = new Log();
        GameContext previous = GameClient.gameHandle;
        GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        try {
            Dialogs dialogs = GameClient.gameHandle.dialogs = new Dialogs();
            HudScreen2 hud = dialogs.hudScreen = new HudScreen2(dialogs);
            ReportPanel window = hud.reportWindow = new ReportPanel(hud, true, new Episode[] {event(7), event(9)}, null, null, 0);
            window.busy = true;
            // A fixed icon size keeps the icon's textures unloaded, since no GL runs here.
            window.iconLabel.layout.sizeFixed = true;
            ByteBuffer frame = ByteBuffer.allocate(16);
            frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("SelectionPacket"));
            // No ladder list (length -1): the chosen event's id follows, then the index and the answer.
            frame.put((byte) -1).putInt(9).putInt(0).put(SelectionMode.CONFIRMED.code).flip();
            ChannelLoop loop = new ChannelLoop("test", null) {
                public void runSelectLoop() {}
                public void enqueue(Connection c) {}
            };
            try (SocketChannel channel = SocketChannel.open()) {
                channel.configureBlocking(false);
                PacketRouter.route(frame, new CompressedConnection(channel, loop, GameClient.gameHandle, null), false).handle();
            }
            assertFalse(window.busy);
            assertFalse(window.rows[0].selected);
            assertTrue(window.rows[1].selected);
            assertEquals(9, window.selectedCount);
            assertTrue(window.confirmButton.visible);
        } finally {
            GameClient.gameHandle = previous;
            GameClient.clientHolder = holder;
            ClientContext.textures = null;
        }
    }
}
