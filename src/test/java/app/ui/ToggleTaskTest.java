/*
 * Runs a ToggleTask twice on one host. The first run attaches an enabled ToggleState owned by the
 * host and checks its button. The second run detaches and disables that state and clears the box.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ToggleTaskTest {
    @Test
    void theSwitchAttachesAStateAndChecksItsBoxThenDetachesItAndClearsTheBox() {
        ToggleHost host = new ToggleHost();
        ToggleTask task = new ToggleTask(host);

        task.run();
        ToggleState state = host.toggleState;
        assertSame(host, state.owner);
        assertTrue(state.enabled);
        assertTrue(host.button.indicator.isChecked());

        // The state kept from the first run is checked after it is detached.
        task.run();
        assertNull(host.toggleState);
        assertFalse(state.enabled);
        assertFalse(host.button.indicator.isChecked());
    }
}
