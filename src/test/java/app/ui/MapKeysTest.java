/*
 * Checks that the map's walk step sends a move packet only when no message or key-taking window is
 * open. Setup enters a world through a WorldEntryTest session: first a world entry packet for
 * character 8, then an entity packet that places that character on the map. walkDown fakes a held
 * down key on a DesktopInput, calls Main's private walk by reflection and counts the packets
 * queued. After each test the static input is cleared and the session closed, so no held key
 * outlives the test.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** The direction keys walk the player on the map only while no window or message has the keys. */
class MapKeysTest {
    final WorldEntryTest world = new WorldEntryTest();

    @BeforeEach
    void enterTheWorld() throws Exception {
        world.openSession();
        // The same id 8 and name Hero8 are written again in the entity packet below.
        ByteBuffer entry = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN).putInt(8);
        WorldEntryTest.putCharacter(entry, 8, "Hero8");
        entry.put((byte) 0).put((byte) 1).put((byte) 0).putShort((short) 10).putShort((short) 8).putShort((short) 1).put((byte) 2).put((byte) 2);
        // A zero-filled body of 10 * 8 * 2 = 160 bytes, sized from the 10 and 8 written just
        // before at two bytes each.
        entry.put(new byte[10 * 8 * 2]);
        OutgoingPacket.writeString("Field", entry);
        world.receive("WorldEntryPacket", entry);
        ByteBuffer player = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).putInt(8).put((byte) 0).put(new byte[3]);
        OutgoingPacket.writeString("Hero8", player);
        player.put((byte) 0).put((byte) 1).put((byte) 0).putShort((short) 5).putShort((short) 4).put(new byte[5]);
        world.receive("EntityPacket", player);
    }

    @AfterEach
    void leave() throws Exception {
        // walkDown replaces the static input with a fake, so it is nulled here to keep the held
        // key from reaching later tests.
        ClientContext.input = null;
        world.closeSession();
    }

    /** One frame of the map with the down key held; how many packets it sent. */
    private int walkDown(Main main) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance builds the DesktopInput without running any constructor, so only the
        // pressed-key array set below is filled in.
        ClientContext.input = (DesktopInput) ((Unsafe) unsafe.get(null)).allocateInstance(DesktopInput.class);
        Field keys = DesktopInput.class.getDeclaredField("pressedKeys");
        keys.setAccessible(true);
        boolean[] pressed = new boolean[512];
        pressed[KeyCodes.KEY_DOWN.code()] = true;
        keys.set(ClientContext.input, pressed);
        TimeState.currentTime = System.currentTimeMillis();
        // The queue is emptied first so the returned size counts only what this one walk call
        // sent.
        world.connection.pendingPackets.clear();
        Method walk = Main.class.getDeclaredMethod("walk");
        walk.setAccessible(true);
        walk.invoke(main);
        return world.connection.pendingPackets.size();
    }

    @Test
    void theArrowKeysWalkOnlyWhileNoWindowOrMessageHasThem() throws Exception {
        Main main = new Main();
        main.gui = world.session.dialogs;
        // A message over the game, then a window that takes the keys (the tutorial, with its back key).
        main.gui.showMessage("hello");
        // While the message is up, the held down key sends nothing.
        assertEquals(0, walkDown(main));
        main.gui.dismiss();
        TutorialPanel window = new TutorialPanel(null);
        main.gui.attachChild(window);
        assertEquals(0, walkDown(main));
        window.remove();
        // With both the message and the window gone, the same key sends exactly one packet, and
        // the next line checks it is a MovePacket.
        assertEquals(1, walkDown(main));
        assertInstanceOf(MovePacket.class, world.connection.pendingPackets.peek());
    }
}
