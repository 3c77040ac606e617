/*
 * Checks that the Up and Down keys move a shop window's selection through its three prizes. The
 * selection stops at the first and last prize, and keyboard focus follows the selected item.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class ShopWindowTest {
    /**
     * Sends one key-pressed event straight to the window's input handler.
     */
    private static void press(Widget window, int key) {
        KeyEvent event = new KeyEvent();
        event.type = KeyUtil.KEY_PRESSED;
        event.keyCode = key;
        window.handleInput(event);
    }

    @Test
    void upAndDownWalkThePrizesAndStopAtBothEnds() {
        ArrayList<ItemEntry> prizes = new ArrayList<>();
        for (short id = 1; id <= 3; id++) {
            prizes.add(new ItemEntry(new GlyphRecord(id, true), Currency.COINS, (short) 1, 1, (short) 1));
        }
        ShopWindow window = new ShopWindow(null, (byte) 2, prizes);

        press(window, Keys.DOWN);
        assertEquals(1, window.selectedIndex);
        assertTrue(window.items[1].hasFocus());
        // Four more presses from index 1 would run past the end of three prizes, so the selection
        // stays on the last one, 2.
        for (int i = 0; i < 4; i++) {
            press(window, Keys.DOWN);
        }
        assertEquals(2, window.selectedIndex);
        assertTrue(window.items[2].hasFocus());
        for (int i = 0; i < 4; i++) {
            press(window, Keys.UP);
        }
        assertEquals(0, window.selectedIndex);
        assertTrue(window.items[0].hasFocus());
    }
}
