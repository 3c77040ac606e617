/*
 * Shows a one-button message over a character select panel and sends keys through Main.keyDown.
 * Setup gives the renderer a runnable list that the test drains itself and binds the back key to
 * Z. It fills the session roster with two characters, so the panel has two slots, and focuses the
 * first. showMessage opens the dialog, takes it as the last child, then runs everything posted so
 * the message's focus takes effect before any key is sent. Focus is held statically and is cleared
 * after each test.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.Input.Keys;
import java.util.ArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A one-button message (Dialogs.showDialog) over the character panel, as the keys reach it through Main. */
class MessageDialogTest {
    /**
     * Everything posted to the renderer is collected here and runs only when showMessage drains
     * it.
     */
    private final ArrayList<Runnable> posted = new ArrayList<>();
    private final Main main = new Main();
    private CharacterSelectPanel panel;

    @BeforeEach
    void showThePanel() throws Exception {
        ClientContext.renderer = (DesktopApplication) SettingsScreenTest.bare(DesktopApplication.class, "runnables", posted);
        ClientSettings.keyB = Keys.Z;
        main.gui = new Dialogs();
        GameContext session = new GameContext(null, 1, new byte[0]);
        session.roster.add(new PendingRequest(new ItemData(4, "Ash", null, 0, (byte) 0, 0, 0L, 0, 0, 500, (short) 0, 0,
                (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0), new SlotState()));
        session.roster.add(new PendingRequest(new ItemData(9, "Ashy", null, 0, (byte) 0, 0, 0L, 0, 0, 500, (short) 0, 0,
                (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0), new SlotState()));
        main.gui.add(panel = new CharacterSelectPanel(main.gui, session));
        EventBus.focus(panel.characterSlots[0]);
    }

    @AfterEach
    void leave() {
        ClientContext.renderer = null;
        EventBus.focus(null);
    }

    private ConfirmDialog2 showMessage(Runnable onClose) {
        main.gui.showDialog("6015", onClose);
        ConfirmDialog2 message = (ConfirmDialog2) main.gui.getChild(main.gui.getChildCount() - 1);
        // The message takes the focus on the renderer's next frame, which runs all that was posted.
        while (!posted.isEmpty()) {
            // Removing from the front runs the runnables in posting order, and one that posts
            // another is still run by this loop.
            posted.remove(0).run();
        }
        assertSame(message.yesButton, Widget.focusOwner);
        return message;
    }

    @Test
    void theBackKeyClosesTheMessageAsItsButtonDoes() {
        int[] closed = {0};
        // closed counts calls to the close callback, which must be exactly one after the back key.
        ConfirmDialog2 message = showMessage(() -> closed[0]++);
        main.keyDown(Keys.Z);
        assertNull(message.parent);
        assertEquals(1, closed[0]);
    }

    @Test
    void onceTheMessageIsClosedTheKeysReachThePanelAgain() {
        ConfirmDialog2 message = showMessage(null);
        // Runs the yes button's activation handlers directly, as a click would.
        ArrayUtil.runAll(message.yesButton.action.onActivate);
        assertNull(message.parent);
        main.keyDown(Keys.RIGHT);
        assertSame(panel.characterSlots[1], Widget.focusOwner);
        // RIGHT moves focus to the second slot and selects index 1, showing the panel receives
        // keys again.
        assertEquals(1, panel.selectedIndex);
    }
}
