package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

class EntryListPacketTest {
    private static Object bare(Class<?> type, String name, Object value) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object object = ((Unsafe) unsafe.get(null)).allocateInstance(type);
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
        return object;
    }

    @Test
    void theListOpensAsTheHudsPopupWithOneRowPerEntryAndItsAppearances() throws Exception {
        GdxNativesLoader.load();
        ClientContext.textures = (RenderContext4) bare(RenderContext4.class, "app", bare(WindowState.class, "displaySettings", new DisplaySettings()));
        Log holder = GameClient.clientHolder;
        GameClient.clientHolder = new Log();
        GameContext previous = GameClient.gameHandle;
        GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        try {
            Dialogs dialogs = GameClient.gameHandle.dialogs = new Dialogs();
            HudScreen2 hud = dialogs.hudScreen = new HudScreen2(dialogs);
            ByteBuffer frame = ByteBuffer.allocate(64);
            frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("EntryListPacket")).put((byte) 3).putInt(0).putInt(1);
            frame.putInt(11).putInt(22).putInt(33).put((byte) 1);
            byte[] name = "Ann".getBytes(StandardCharsets.UTF_8);
            frame.putShort((short) name.length).put(name).put((byte) 0).putInt(4).put((byte) 0);
            frame.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).flip();
            PacketRouter.route(frame, null, false).handle();
            EntryListWindow window = (EntryListWindow) hud.popup;
            assertSame(ListKind.REGISTRY.byId((byte) 3), window.kind);
            assertEquals(33, window.entries[0].third);
            assertEquals("Ann", window.entries[0].items[0].appearance.label);
        } finally {
            GameClient.gameHandle = previous;
            GameClient.clientHolder = holder;
            ClientContext.textures = null;
        }
    }
}
