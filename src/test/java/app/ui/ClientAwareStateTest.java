/*
 * Checks that refreshFlag counts how many client-aware ids of a flag type are set. The count
 * reaches 8 and then gates entries such as 145 but not 243, and isFlagSet throws for type 7.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClientAwareStateTest {
    @Test
    void countingTheSetFlagsOfATypeGatesTheEntriesThatNeedEight() {
        ClientAwareState state = new ClientAwareState();
        // Every id listed for type 0 is given the value 1 in that type's map.
        for (short id : ClientAwareState.CLIENT_AWARE_IDS[0]) {
            state.flagStates[0].map.put(id, (short) 1);
        }
        // An extra id, 2080, is stored with the value 0 and must not raise the count.
        state.flagStates[0].map.put((short) 2080, (short) 0);
        // The count is only recomputed here; filling the map alone does not change flagCounts.
        state.refreshFlag((byte) 0);
        assertEquals(8, state.flagCounts[0]);
        assertEquals(8, state.maxFlagCount());
        assertTrue(state.isLevelGated((short) 145));
        assertFalse(state.isLevelGated((short) 243));
        assertTrue(state.isFlagSet((byte) 4, (short) 1490));
        // Type 7 is out of range and ends in a RuntimeException rather than a false result.
        assertThrows(RuntimeException.class, () -> state.isFlagSet((byte) 7, (short) 1));
    }
}
