/*
 * fromCode splits 0x12 into side 1 (the high nibble) and slot 2 (the low nibble), and returns the
 * very instance that of(1, 2) gives.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class BattlePlaceTest {
    @Test
    void packedPlaceReadsSideFromHighNibbleAndIsTheSameInstance() {
        ActionTarget place = ActionTarget.fromCode((byte) 0x12);
        assertEquals(1, place.side);
        assertEquals(2, place.slot);
        assertSame(ActionTarget.of(1, 2), place);
    }
}
