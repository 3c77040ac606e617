/*
 * Builds a GameHud on fresh global state before each test and restores the previous globals after
 * it. Server frames are fed through PacketRouter and handled at once, so the popup they open
 * appears as hud.popup. An EntryListPacket must open an EntryListWindow with its kind, values and
 * names. A ResultPopup must open a ScoreboardWindow whose two columns fit their widest text, and
 * that window must close both by close and by the B key.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** The HUD's popups that the server's lists open: the entry list and the scoreboard. */
class EntryListPacketTest {
    /**
     * The client holder and game handle from before each test are kept in these fields and put
     * back in closeHud.
     */
    private ClientHolder holder;
    private GameContext previous;
    private GameHud hud;

    /**
     * Creates an instance without running any constructor and sets the one named declared field.
     * The graphics objects are built this way with only the state the HUD reads.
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

    @BeforeEach
    void openHud() throws Exception {
        GdxNativesLoader.load();
        // The graphics handler's app is a bare DesktopWindow whose only state is a fresh
        // DisplaySettings.
        ClientContext.graphics = (GraphicsHandler) bare(GraphicsHandler.class, "app", bare(DesktopWindow.class, "displaySettings", new DisplaySettings()));
        this.holder = GameClient.clientHolder;
        GameClient.clientHolder = new ClientHolder();
        this.previous = GameClient.gameHandle;
        GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        // The HUD is both the dialogs' hudScreen and the game handle's dialogs, which is where
        // handled packets open their popups.
        Dialogs dialogs = GameClient.gameHandle.dialogs = new Dialogs();
        this.hud = dialogs.hudScreen = new GameHud(dialogs);
    }

    @AfterEach
    void closeHud() {
        GameClient.gameHandle = this.previous;
        GameClient.clientHolder = this.holder;
        ClientContext.graphics = null;
    }

    /**
     * Takes a body that has been written but not flipped, so its position is its length. It puts
     * the packet's index in front, then routes the frame with no connection and handles it at
     * once.
     */
    private static void receive(String packet, ByteBuffer body) {
        ByteBuffer frame = ByteBuffer.allocate(body.position() + 1);
        frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf(packet)).put(body.flip()).flip();
        PacketRouter.route(frame, null, false).handle();
    }

    @Test
    void theListOpensAsTheHudsPopupWithOneRowPerEntryAndItsAppearances() {
        ByteBuffer body = ByteBuffer.allocate(64);
        // The body starts with the kind byte 3, then the ints 0 and 1.
        body.put((byte) 3).putInt(0).putInt(1);
        // The third int, 33, is read back as entries[0].third.
        body.putInt(11).putInt(22).putInt(33).put((byte) 1);
        byte[] name = "Ann".getBytes(StandardCharsets.UTF_8);
        // "Ann" is written as a short length and its UTF-8 bytes, and comes back as the first
        // item's appearance label.
        body.putShort((short) name.length).put(name).put((byte) 0).putInt(4).put((byte) 0);
        body.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        receive("EntryListPacket", body);
        EntryListWindow window = (EntryListWindow) hud.popup;
        assertSame(ListKind.REGISTRY.byId((byte) 3), window.kind);
        assertEquals(33, window.entries[0].third);
        assertEquals("Ann", window.entries[0].items[0].appearance.label);
    }

    @Test
    void theScoreboardShowsItsColumnsSideBySideAndClosesByItsCloseAndTheBackKey() {
        // Runs twice, closing first with close and then with the B key, and receives a fresh
        // ResultPopup each time.
        for (boolean backKey : new boolean[] {false, true}) {
            receive("ResultPopup", ByteBuffer.allocate(32).putInt(2).put((byte) 1).putInt(2901).putInt(4).put((byte) 0));
            ScoreboardWindow window = (ScoreboardWindow) hud.popup;
            InfoTable table = (InfoTable) window.resultView.content;
            // Two columns, each as wide as the widest text: the total row's label and the sum.
            table.textCell.setText(Strings4.get(1726));
            // Each of the two columns must be at least as wide as that text. The message shows the
            // actual width on failure.
            assertTrue(table.getPreferredWidth() >= 2 * table.textCell.getPreferredWidth(), "" + table.getPreferredWidth());
            if (backKey) {
                KeyEvent back = new KeyEvent();
                back.type = KeyUtil.KEY_PRESSED;
                // A KEY_PRESSED with KEY_B's code goes straight to the window's handleInput.
                back.keyCode = KeyCodes.KEY_B.code();
                window.handleInput(back);
            } else {
                window.close();
            }
            // Either way of closing takes the window off its parent.
            assertNull(window.parent);
        }
    }
}
