/*
 * Checks that a ToggleButton bound to a ToggleValue writes the checked state into the value, and
 * that listeners are told only when that state changes.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ToggleButtonTest {
    @Test
    void checkingABoundButtonSetsTheValueAndNotifiesOnlyOnChange() {
        ToggleValue value = new ToggleValue(0);
        int[] changes = new int[1];
        value.enqueue(() -> changes[0]++);
        ToggleButton button = new ToggleButton(value);
        button.setChecked(true);
        // Setting the same state again does not notify.
        button.setChecked(true);
        assertTrue(value.getValue());
        assertEquals(1, changes[0]);
    }
}
