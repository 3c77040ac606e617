/*
 * Checks RenderableBase.computeFrameIndex on players built with different variants and flags. It
 * traces which frame each frameIndex maps to, and shows that variant 3 gets the same frame as
 * variant 2.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EntityFrameTest {
    /**
     * Builds a player named "Red" whose BlockSpec takes the given variant as its last argument and
     * whose ConfigState takes the given flags.
     */
    static ConfigState player(byte variant, byte flags) {
        BlockSpec spec = new BlockSpec((byte) 0, (byte) 1, (byte) 0, false, (short) 3, (short) 5, (byte) 0, variant);
        return new ConfigState(1, "Red", (byte) 0, (byte) 0, new SlotState(), spec, flags, Faction.DEFAULT, (byte) 0, (short) 0, (short) 0, (byte) 0, "");
    }

    @Test
    void aWalkingBodyStepsThroughTwoFramesAFacingAndTheFourthFacingBorrowsTheThirds() {
        RenderableBase walking = player((byte) 2, (byte) 0).getBehavior();
        walking.frameIndex = 1;
        // With variant 2, frameIndex 1 maps to 7 and 3 to 8, while 2 stays 2.
        assertEquals(7, walking.computeFrameIndex());
        walking.frameIndex = 3;
        assertEquals(8, walking.computeFrameIndex());
        walking.frameIndex = 2;
        assertEquals(2, walking.computeFrameIndex());
        RenderableBase facingThree = player((byte) 3, (byte) 0).getBehavior();
        facingThree.frameIndex = 1;
        // Variant 3 at frameIndex 1 gives 7, the same frame as variant 2.
        assertEquals(7, facingThree.computeFrameIndex());

        // With flags 1, variant 1 at frameIndex 3 maps to 7.
        RenderableBase active = player((byte) 1, (byte) 1).getBehavior();
        active.frameIndex = 3;
        assertEquals(7, active.computeFrameIndex());
    }
}
