/*
 * Checks that a ListView sits one line high, with its value and a 20-pixel button side by side. A
 * click on the button puts the entry list on the root under the box, and a click on an entry
 * selects it, shows it and takes the list off the root.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A combo box's button opens the list of its entries under it; a click on one selects it and closes the list. */
class ComboBoxPopupTest {
    /**
     * Sends a type 3 then a type 4 event at the target's centre through the root, so the root's
     * hit testing picks the widget.
     */
    private static void click(GuiContext root, Widget target) {
        for (int type = 3; type <= 4; type++) {
            KeyEvent event = new KeyEvent();
            event.type = type;
            event.x = target.x + target.width / 2;
            event.y = target.y + target.height / 2;
            root.dispatch(event);
        }
    }

    @Test
    void theButtonOpensTheEntriesAndAClickedEntryIsSelected() {
        GuiContext root = new GuiContext();
        root.setSize(300, 300);
        ListView box = new ListView(new ObjectList("red", "green", "blue"));
        root.addChild(box);
        box.setPosition(10, 10);
        box.setSize(120, 20);
        // The button's minimum of 20 by 20 is the 20 added to the value's width and the lower
        // bound on the height asserted below.
        box.popupPane.setMinSize(20, 20);
        // Without validation the button has no bounds yet and the click would miss it.
        root.validate();
        assertEquals(Math.max(box.valueView.getPreferredHeight(), 20), box.getPreferredHeight(), "one line high");
        assertEquals(box.valueView.getPreferredWidth() + 20, box.getPreferredWidth(), "the value and the button side by side");

        click(root, box.popupPane);
        assertTrue(box.hasPopupOpen());
        assertEquals(3, box.popupLayout.getChildCount());
        // The list's top edge lines up with the box's bottom edge.
        assertEquals(box.getBottom(), box.popupLayout.y, "the list opens under the box");

        // The newly opened rows are laid out only here, so the click on row 1 can find it.
        root.validate();
        // Row 1 holds "green", the second of the three entries.
        click(root, box.popupLayout.getChild(1));
        assertEquals("green", box.getSelected());
        assertEquals("green", box.valueView.getText());
        assertFalse(box.hasPopupOpen());
        // After closing, the list is no longer a child of the root.
        assertEquals(-1, root.indexOf(box.popupLayout));
    }
}
