/*
 * Checks keyboard focus inside a DialogLayout: focusNext and focusPrevious reach buttons nested in
 * a child Layout and wrap around at both ends. It also checks that clearing a panel moves the
 * focus from its removed buttons to the panel itself.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FocusCycleTest {
    @Test
    void arrowKeysInADialogStepThroughItsNestedButtonsAndWrap() {
        Widget dialog = new DialogLayout();
        Layout panel = new Layout();
        Button yes = new Button("yes");
        Button no = new Button("no");
        // The label comes first in the panel but is skipped, so the first focusNext lands on yes.
        panel.addChild(new Label("?"));
        panel.addChild(yes);
        panel.addChild(no);
        dialog.addChild(panel);

        dialog.focusNext();
        assertTrue(yes.hasFocus());
        dialog.focusNext();
        assertTrue(no.hasFocus());
        // From the last button the next step wraps to yes, and focusPrevious from yes wraps back
        // to no.
        dialog.focusNext();
        assertTrue(yes.hasFocus());
        dialog.focusPrevious();
        assertTrue(no.hasFocus());
    }

    @Test
    void aPanelClearedForRebuildingTakesTheFocusBackFromItsOldButtons() {
        Widget dialog = new DialogLayout();
        Layout panel = new Layout();
        Button old = new Button("old");
        panel.addChild(old);
        dialog.addChild(panel);
        old.requestFocus();

        panel.clear();
        assertFalse(old.hasFocus());
        assertTrue(panel.hasFocus());
    }
}
