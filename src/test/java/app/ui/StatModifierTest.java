/*
 * Checks how StatModifier gives its values and when it refuses a call. A threshold entry's value
 * grows with the total passed in. An entry built from another id reads its values from the entry
 * registered under that id in EntryRegistry. Wrong uses throw.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StatModifierTest {
    @Test
    void thresholdEntriesGrowWithTheTotalAndLinkedOnesReadTheirTarget() {
        StatModifier primary = new StatModifier(Category.THRESHOLD, (byte) 1, (byte) 2, (byte) 3, 7, Flavor.PRIMARY, (byte) 5);
        // With the same entry, a total of 4 gives 2 and a total of 12 gives 4.
        assertEquals(2, primary.valueFor(4, 0, -1));
        assertEquals(4, primary.valueFor(12, 0, -1));
        assertEquals(3, primary.altValueFor(12, -1));

        StatModifier plain = new StatModifier(Category.PLAIN, (byte) 1, (byte) 8, (byte) 9, 40);
        // The linked entry finds its target by id 40 in the shared static registry, so the target
        // must be registered before it is read.
        EntryRegistry.entries.put(40, plain);
        // Both of its values come from entry 40 (8 and 9), whatever total is passed.
        StatModifier linked = new StatModifier(41, 40, 42);
        assertEquals(8, linked.valueFor(99, 0, 42));
        assertEquals(9, linked.altValueFor(99, 7));

        // resetThreshold on a PLAIN entry throws, as does building a THRESHOLD entry from these
        // arguments.
        assertThrows(IllegalStateException.class, plain::resetThreshold);
        assertThrows(IllegalArgumentException.class,
                () -> new StatModifier(Category.THRESHOLD, (byte) 0, (byte) 0, (byte) 0, 0, Flavor.BOTH, (byte) 2, (byte) 0, (byte) 1));
    }
}
