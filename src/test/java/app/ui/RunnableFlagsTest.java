/*
 * Checks that change listeners run in registration order, once for each call that actually changes
 * the flags.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RunnableFlagsTest {

    @Test
    void changeListenersRunInOrderOncePerRealChange() {
        RunnableFlags flags = new RunnableFlags();
        StringBuilder calls = new StringBuilder();
        flags.addChangeListener(() -> calls.append('a'));
        flags.addChangeListener(() -> calls.append('b'));
        flags.setSelected(true);
        // Setting selected to true again changes nothing, so no listener runs.
        flags.setSelected(true);
        flags.setDisabled(true);
        assertEquals("abab", calls.toString());
        // The two set flags together give the value 5.
        assertEquals(5, flags.flags);
    }
}
