/*
 * Checks that a TextBlockModel's text follows its TextBlock, changing each time new preformatted
 * text is set.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextBlockModelTest {
    @Test
    void theGuildMessageShowsEachNewTextTheBlockIsGiven() {
        TextBlock motd = new TextBlock();
        TextBlockModel view = new TextBlockModel(motd);
        // It starts empty before any text has been set.
        assertEquals("", view.text.toString());

        motd.setPreformattedText("Meet at the lake");
        assertEquals("Meet at the lake", view.text.toString());
        motd.setPreformattedText("Raid at eight");
        assertEquals("Raid at eight", view.text.toString());
    }
}
