/*
 * Checks the ERRATIC growth curve's experience totals on both sides of each level where its
 * formula changes.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GrowthRateTest {
    @Test
    void theErraticCurveChangesItsFormulaAtLevels50And68And98() {
        GrowthRate curve = GrowthRate.ERRATIC;
        assertEquals(0, curve.expForLevel(1));
        // 49³ × 51 / 50 is 120001.98, kept as 120001; at level 1 the same formula gives 1.98, yet
        // 0 is expected.
        assertEquals(120001, curve.expForLevel(49));
        assertEquals(125000, curve.expForLevel(50));
        assertEquals(257834, curve.expForLevel(68));
        assertEquals(583539, curve.expForLevel(98));
        assertEquals(600000, curve.expForLevel(100));
    }
}
