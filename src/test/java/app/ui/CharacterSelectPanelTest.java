/*
 * Checks that a CharacterSelectPanel shows one slot per character in the session's roster, with
 * name and gold, and that arrow keys move the selection across the slots, down to Back and Delete,
 * and back up.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.Input.Keys;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class CharacterSelectPanelTest {
    /**
     * Builds a character from ItemData with the given id and name and 500 as the money that
     * goldLabel shows as "$500", with an empty unit list.
     */
    private static PendingRequest character(int id, String name) {
        PendingRequest character = new PendingRequest(new ItemData(id, name, null, 0, (byte) 0, 0, 0L, 0, 0, 500, (short) 0, 0,
                (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0), new SlotState());
        character.units = new ArrayList<>();
        return character;
    }

    /**
     * Sends a KEY_PRESSED event straight to the panel's handleInput, with no root in between.
     */
    private static void press(Widget panel, int key) {
        KeyEvent event = new KeyEvent();
        event.type = KeyUtil.KEY_PRESSED;
        event.keyCode = key;
        panel.handleInput(event);
    }

    @Test
    void slotsFollowTheCharactersAndTheKeysWalkSlotsThenBackThenDelete() {
        GameContext session = new GameContext(null, 1, new byte[0]);
        // The character with id 9 is added before the one with id 4.
        session.roster.add(character(9, "Later"));
        session.roster.add(character(4, "Earlier"));
        CharacterSelectPanel panel = new CharacterSelectPanel(new Dialogs(), session);

        // Although it was added second, "Earlier" fills slot 0.
        assertEquals("Earlier", panel.characterSlots[0].nameLabel.getText());
        assertEquals("$500", panel.characterSlots[0].goldLabel.getText());
        // Without the server's name search there is no Name button, so Delete follows Back.
        assertNull(panel.nameButton);
        press(panel, Keys.RIGHT);
        assertSame(panel.characterSlots[1], panel.getSelectedComponent());
        press(panel, Keys.DOWN);
        assertSame(panel.backButton, panel.getSelectedComponent());
        // From Back it takes two DOWN presses to reach Delete, whose index is 3.
        press(panel, Keys.DOWN);
        press(panel, Keys.DOWN);
        assertSame(panel.deleteButton, panel.getSelectedComponent());
        assertEquals(3, panel.selectedIndex);
        press(panel, Keys.UP);
        assertSame(panel.backButton, panel.getSelectedComponent());
        // UP from Back goes to slot 0, not to slot 1 where the walk began.
        press(panel, Keys.UP);
        assertSame(panel.characterSlots[0], panel.getSelectedComponent());
    }
}
