/*
 * Feeds a FloatStats with a window of four values and checks value, min, max and average before
 * and after the window first fills.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FloatStatsTest {
    @Test
    void reportsTheWindowMeanOnlyOnceTheWindowIsFull() {
        FloatStats stats = new FloatStats(4);
        stats.add(1F);
        stats.add(2F);
        stats.add(3F);
        // With three of four values, value stays 0 and min keeps its starting Float.MAX_VALUE.
        assertEquals(0F, stats.value);
        assertEquals(Float.MAX_VALUE, stats.min);

        stats.add(4F);
        // The fourth value fills the window: (1+2+3+4)/4 = 2.5, which also becomes min.
        assertEquals(2.5F, stats.value);
        assertEquals(2.5F, stats.min);
        stats.add(9F);
        // The 9 shifts the window to 2, 3, 4, 9, whose mean is 4.5; average is over all five
        // values added, 19/5 = 3.8.
        assertEquals(4.5F, stats.value);
        assertEquals(4.5F, stats.max);
        assertEquals(3.8F, stats.average, 1e-6F);
    }
}
