/*
 * Puts the value 5 under key 1495 in word map 4 of a session's bag state and installs that session
 * as GameClient.gameHandle. It then builds the dialog and reads the checked state of each
 * ToggleButton in the order of the panel's cells. The finally block sets the handle back to null
 * even when an assertion fails.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.HashMap;
import org.junit.jupiter.api.Test;

class FlipRewardsDialogTest {
    @Test
    void theBoxesShowTheBitsOfTheBagsFlagWord() {
        GameContext session = new GameContext(null, 1, new byte[0]);
        HashMap byId = new HashMap();
        // 5 is 101 in binary, the same pattern as the expected boxes true, false, true; because
        // the pattern is symmetric, it does not show which bit comes first.
        byId.put((short) 1495, (short) 5);
        session.bagState.words.put((byte) 4, byId);
        GameClient.gameHandle = session;
        try {
            FlipRewardsDialog dialog = new FlipRewardsDialog(null);
            java.util.List<Boolean> checked = new java.util.ArrayList<>();
            for (CornerStyleBuilder cell : dialog.panel.layout.cells) {
                if (cell.target instanceof ToggleButton) {
                    checked.add(((ToggleButton) cell.target).isChecked());
                }
            }
            assertEquals(java.util.List.of(true, false, true), checked);
        } finally {
            GameClient.gameHandle = null;
        }
    }
}
