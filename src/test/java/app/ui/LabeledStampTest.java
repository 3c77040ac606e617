/*
 * Checks LabeledStamp's two-word arithmetic and ordering. Adding 1 to a low word of -1 (all bits
 * set) carries into the high word, and subtracting 1 undoes the carry. The scope label survives
 * both steps and is printed after the percent sign.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LabeledStampTest {
    @Test
    void addingAndSubtractingCarryBetweenTheWordsAndKeepTheScope() {
        LabeledStamp last = new LabeledStamp("eth0", 0L, -1L);
        TimeStamp next = last.add(1L);
        assertEquals(1L, next.high);
        assertEquals(0L, next.low);
        assertEquals("0:0:0:1:0:0:0:0%eth0", next.toString());
        TimeStamp back = ((LabeledStamp) next).subtract(1L);
        assertEquals(last, back);
        // The low word compares unsigned, so -1 sorts above 0.
        assertTrue(last.compareTo(new LabeledStamp("eth0", 0L, 0L)) > 0);
    }
}
