/*
 * Checks a repeating movement pattern: which step falls at a given index as the path repeats, and
 * whether a position lies within the pattern's range.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RepeatingPatternTest {
    @Test
    void stepsRepeatByAxisAndTheRangeFollowsThePath() {
        MovementPattern pattern = new RepeatingPattern((byte) 1, (byte) 0, (byte) 2, (byte) 1, (byte) 3);
        // down, down, left x3, up, up, right x3: step 7 is a right step, step 10 wraps to down.
        assertEquals(MapAction.walk_right, pattern.nextStep(7, 3, 2));
        // The steps add up to 2 + 3 + 2 + 3 = 10 per cycle, so index 10 is the first step again.
        assertEquals(MapAction.walk_down, pattern.nextStep(10, 3, 2));
        assertTrue(pattern.isWithinRange((short) 5, (short) 7, (short) 5, (short) 5, 1, 2));
        assertFalse(pattern.isWithinRange((short) 9, (short) 9, (short) 5, (short) 5, 1, 1));
    }
}
