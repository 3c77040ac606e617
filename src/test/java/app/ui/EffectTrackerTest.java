/*
 * Checks that EffectTracker keeps one holder per effect definition id. The first update creates
 * the holder with its count, a later update keeps the holder and first label but takes the new
 * count, an id with no definition is ignored, and a count of 0 removes the effect.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class EffectTrackerTest {
    @Test
    void aTimedEffectIsKeptRefreshedAndDroppedByItsDefinitionsId() {
        EffectDefinition repel = new EffectDefinition();
        // Registers a definition under id 12; only ids found in GameData.instance.effects are
        // tracked.
        GameData.instance.effects.put(12, repel);
        EffectTracker tracker = new EffectTracker();

        tracker.updateEffect(30, "first", (short) 12);
        LabelHolder holder = (LabelHolder) tracker.activeEffects.get((short) 12);
        assertSame(repel, holder.owner);
        assertEquals(30, holder.getCount());

        // The same holder is reused, so the label "second" is dropped and only the count changes
        // to 10.
        tracker.updateEffect(10, "second", (short) 12);
        assertSame(holder, tracker.activeEffects.get((short) 12));
        assertEquals("first", holder.label);
        assertEquals(10, holder.getCount());

        // No definition is registered under 99, so nothing is stored.
        tracker.updateEffect(5, "", (short) 99);
        assertNull(tracker.activeEffects.get((short) 99));

        // A count of 0 takes the effect out of the map.
        tracker.updateEffect(0, "", (short) 12);
        assertNull(tracker.activeEffects.get((short) 12));
    }
}
