/*
 * Drives the ladder window the way the server does. receive() puts the opcode that
 * PacketRouter.PACKETS gives the packet's name in front of a body, routes the frame onto a
 * CompressedConnection over an unconnected channel and calls handle() at once; the tests then
 * inspect the ReportPanel hung on the HUD. openHud must run first, since it swaps in a fresh
 * ClientHolder, GameContext, Dialogs and GameHud and a GraphicsHandler built without its
 * constructor. closeHud puts the saved holder and context back and drops the graphics handler.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** The social menu's ladder window (ReportPanel), as the server's packets open and fill it. */
class SelectionPacketTest {
    ClientHolder holder;
    GameContext previous;
    GameHud hud;

    /**
     * Makes an instance of type without running any constructor, via Unsafe.allocateInstance, then
     * sets the one named field by reflection; every other field keeps its default (null, 0 or
     * false). The field must be declared on type itself, because getDeclaredField does not search
     * superclasses and throws NoSuchFieldException otherwise.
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
     * An episode whose show id is showId and whose name is E followed by that id, e.g. E9; all
     * other constructor arguments are fixed.
     */
    private static Episode event(int showId) {
        return new Episode(showId, (byte) 0, (byte) 0, "E" + showId, (short) 1, (byte) 0, null, 0L, (byte) 0, 0, (byte) 0, false, false);
    }

    /** Hands one server message to the client as the game connection does. */
    private static void receive(String packet, ByteBuffer body) throws Exception {
        // The body is still in write mode, so its position is its byte count, and one more byte
        // holds the opcode: e.g. a 10-byte body gives an 11-byte frame. Flipping the body then
        // makes put copy exactly the bytes written.
        ByteBuffer frame = ByteBuffer.allocate(body.position() + 1).order(ByteOrder.LITTLE_ENDIAN);
        // A name missing from PACKETS gives indexOf -1, which is written as the byte 0xFF.
        frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf(packet)).put(body.flip()).flip();
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        try (SocketChannel channel = SocketChannel.open()) {
            channel.configureBlocking(false);
            // The connection takes GameClient.gameHandle as it stands at call time, so receive
            // only works once openHud has set it.
            PacketRouter.route(frame, new CompressedConnection(channel, loop, GameClient.gameHandle, null), false).handle();
        }
    }

    @BeforeEach
    void openHud() throws Exception {
        GdxNativesLoader.load();
        // The handler's app field points at a DesktopWindow that carries a new DisplaySettings; no
        // other field of either object is set.
        ClientContext.graphics = (GraphicsHandler) bare(GraphicsHandler.class, "app", bare(DesktopWindow.class, "displaySettings", new DisplaySettings()));
        // The static holder and context are saved before being replaced so that closeHud can
        // restore them.
        holder = GameClient.clientHolder;
        GameClient.clientHolder = new ClientHolder();
        previous = GameClient.gameHandle;
        GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        Dialogs dialogs = GameClient.gameHandle.dialogs = new Dialogs();
        hud = dialogs.hudScreen = new GameHud(dialogs);
    }

    @AfterEach
    void closeHud() {
        GameClient.gameHandle = previous;
        GameClient.clientHolder = holder;
        ClientContext.graphics = null;
    }

    @Test
    void aConfirmedSignupSelectsTheChosenEventsRowInTheLadderWindow() throws Exception {
        ReportPanel window = hud.reportWindow = new ReportPanel(hud, true, new Episode[] {event(7), event(9)}, null, null, 0);
        // Set beforehand so that the first assertion shows the packet cleared it.
        window.busy = true;
        // A fixed icon size keeps the icon's textures unloaded, since no GL runs here.
        window.iconLabel.layout.sizeFixed = true;
        // No ladder list (length -1): the chosen event's id follows, then the index and the answer.
        receive("SelectionPacket", ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).put((byte) -1).putInt(9).putInt(0).put(SelectionMode.CONFIRMED.code));
        assertFalse(window.busy);
        assertFalse(window.rows[0].selected);
        assertTrue(window.rows[1].selected);
        // Rows follow the constructor's episode order, so row 1 is event 9; selectedCount ends up
        // holding that id, 9, itself.
        assertEquals(9, window.selectedCount);
        assertTrue(window.confirmButton.visible);
    }

    /**
     * Depth-first search for a TextWidget whose text equals text. && binds tighter than ||, so
     * each child is checked first and then searched in turn.
     */
    private static boolean shows(Widget widget, String text) {
        for (int i = 0; i < widget.getChildCount(); i++) {
            Widget child = widget.getChild(i);
            if (child instanceof TextWidget label && text.contentEquals(label.text) || shows(child, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void theBankShowsItsSlotsAndTimeTheBackKeyClosesItAndTheReportThenShowsEachEventsScore() throws Exception {
        // The ladder: 90 seconds left, no ladder records, one slot (socket 1, unit 101, ladder 3, no rules), no groups.
        ByteBuffer bank = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).put((byte) 0).putInt(90).put((byte) 0);
        receive("BattleSetupPacket", bank.put((byte) 1).putShort((short) 1).putShort((short) 101).put((byte) 3).put((byte) 0).put((byte) 0).put((byte) 0));
        // The first setup packet builds a window that already shows the slot and the time but is
        // not yet open.
        ReportPanel window = hud.reportWindow;
        assertFalse(window.open);
        assertTrue(shows(window, "1 101 3"));
        assertTrue(shows(window, "90"));
        // The back key is mapped to Z so that the Z press below counts as back; the mapping is a
        // static setting and stays after the test.
        ClientSettings.keyB = Keys.Z;
        KeyEvent back = new KeyEvent();
        back.type = KeyUtil.KEY_PRESSED;
        back.keyCode = Keys.Z;
        // Handling back both clears hud.reportWindow and detaches the window from its parent.
        assertTrue(window.handleInput(back));
        assertNull(hud.reportWindow);
        assertNull(window.parent);
        // The team events: one, "ash", with the score 12 (RecordDecoder.readSettings), then no groups.
        ByteBuffer report = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).put((byte) 1).put((byte) 1);
        // The name is written as a little-endian short length of 3 followed by the bytes of ash.
        report.putInt(5).put((byte) 1).put((byte) 1).putShort((short) 3).put("ash".getBytes()).putShort((short) 1).put((byte) 0).put((byte) 0).putLong(0L);
        receive("BattleSetupPacket", report.put((byte) 0).putInt(12).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0));
        // The report does not reuse the closed window: it builds a new one and opens it.
        assertNotSame(window, hud.reportWindow);
        assertTrue(hud.reportWindow.open);
        assertTrue(shows(hud.reportWindow, "ash 12"));
    }
}
