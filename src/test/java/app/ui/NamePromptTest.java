/*
 * Checks input filtering: characters not matching the one-letter pattern are dropped and input
 * stops at maxLength, so a1b-cde keeps the letters abcde and the limit of 4 leaves abcd.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NamePromptTest {
    @Test
    void theCharacterNamePromptTakesOnlyLettersUpToItsLimit() {
        TextInput field = new TextInput();
        field.maxLength = 4;
        field.setAllowedPattern("[a-zA-Z]");
        field.filterInput = true;
        field.filterString("a1b-cde");
        assertEquals("abcd", field.text.toString());
    }
}
