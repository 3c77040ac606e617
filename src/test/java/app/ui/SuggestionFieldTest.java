/*
 * Tests drive a SuggestionField's editor with made-up key presses and check its completion popup.
 * Typing "ap" narrows the shown items, arrow keys and Enter pick one, and the popup's size follows
 * its rows plus padding. Each test builds its own field, and the second adds the editor to a
 * GuiContext before typing.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.badlogic.gdx.Input.Keys;
import java.util.List;
import java.util.function.Function;
import org.junit.jupiter.api.Test;

class SuggestionFieldTest {
    /**
     * Builds a key-pressed event with both a key code and a typed character; keys that type
     * nothing pass character 0.
     */
    private static KeyEvent key(int keyCode, char character) {
        KeyEvent event = new KeyEvent();
        event.type = KeyUtil.KEY_PRESSED;
        event.keyCode = keyCode;
        event.character = character;
        return event;
    }

    @Test
    void typingListsTheMatchingItemsAndEnterTakesTheSelectedOne() {
        SuggestionField field = new SuggestionField("Item", List.of("Banana", "Apple", "Apricot"), 0,
                Function.identity(), null, null);
        TextInput editor = field.editor;
        editor.handleInput(key(Keys.A, 'a'));
        editor.handleInput(key(Keys.P, 'p'));
        ItemListAdapter shown = editor.autoComplete.completionModel;
        // Two of the three items start with "ap", and Apple is listed first.
        assertEquals(2, shown.size());
        assertEquals("Apple", shown.get(0));
        // The partial text "ap" is not yet a whole item, so no match is found.
        assertNull(field.findMatch());

        // Two DOWN presses land on Apricot, the second shown row, so the first press selects
        // Apple.
        editor.handleInput(key(Keys.DOWN, (char) 0));
        editor.handleInput(key(Keys.DOWN, (char) 0));
        editor.handleInput(key(Keys.ENTER, (char) 0));
        assertEquals("Apricot", editor.text.toString());
        assertEquals("Apricot", field.findMatch());
        // The same adapter is empty after Enter, so taking a choice clears the list.
        assertEquals(0, shown.size());
    }

    @Test
    void theListOfMatchesOpensAsWideAndAsTallAsItsRows() {
        SuggestionField field = new SuggestionField("Item", List.of("Apple", "Apricot"), 0,
                Function.identity(), null, null);
        GuiContext gui = new GuiContext();
        gui.addChild(field.editor);
        field.editor.handleInput(key(Keys.A, 'a'));

        AutoCompleteWindow window = field.editor.autoComplete;
        Widget rows = window.completionField;
        // The window's size is exactly the rows' preferred size plus its padding, with no extra
        // margin on either axis.
        assertEquals(rows.getPrefWidth() + window.totalPaddingX(), window.width);
        assertEquals(rows.getPrefHeight() + window.totalPaddingY(), window.height);
    }
}
