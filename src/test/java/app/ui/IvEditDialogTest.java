/*
 * Checks CellGroup's cells against a held stack whose amount is 2. An adjustment of 5, more than
 * the held items cover, is undone. An adjustment of 2 stays. At that limit the other cell's
 * increase button is disabled, while this cell's decrease button stays enabled.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IvEditDialogTest {
    @AfterEach
    void closeSession() {
        // gameHandle is static, so clearing it after each test keeps the session from reaching
        // other tests.
        GameClient.gameHandle = null;
    }

    @Test
    void aCellMovedPastWhatTheHeldItemsPayForGoesBackAndAtTheLimitOnlyMovesBackStayOpen() {
        GameContext session = new GameContext(null, 1, new byte[0]);
        session.itemBags[0] = new Table();
        TimedEvent held = new TimedEvent(1, (short) 90, (short) 2, null, (byte) 0, (byte) 0);
        session.itemBags[0].put(held);
        GameClient.gameHandle = session;
        CellGroup dialog = new CellGroup(new Creature(5), new ItemEntry2(held), 1);

        dialog.cells[0].adjust(5);
        assertEquals(0, dialog.cells[0].value);

        dialog.cells[0].adjust(2);
        assertEquals(2, dialog.cells[0].value);
        assertFalse(dialog.cells[1].incButton.isEnabled());
        assertTrue(dialog.cells[0].decButton.isEnabled());
    }
}
