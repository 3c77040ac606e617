/*
 * Checks TimedStateTable in two ways. A flag's age is the clock time since the flag last changed
 * value. A flag that a table never set is looked up in its parent context.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AnimationStateTest {
    @Test
    void aWidgetsStateAgesByTheRootsClockFromItsLastChangeAndFallsBackToItsParent() {
        GuiContext gui = new GuiContext();
        Widget parent = new DialogLayout();
        TimedStateTable state = new TimedStateTable(parent.getContext());
        state.setClock(gui);
        parent.getContext().setClock(gui);
        PathOptions hover = PathOptions.of("hover");
        PathOptions pressed = PathOptions.of("pressed");

        gui.time = 1000;
        state.setFlag(hover, true);
        gui.time = 1250;
        // Setting hover to true again does not restart its age, which stays 1250 - 1000 = 250.
        state.setFlag(hover, true);
        assertEquals(250, state.getAge(hover));
        assertTrue(state.getFlag(hover));

        parent.getContext().setFlag(pressed, true);
        assertTrue(state.getFlag(pressed));
        // A table with no parent answers false for a flag it never set.
        assertFalse(new TimedStateTable(null).getFlag(pressed));
    }
}
