/*
 * Checks the alpha of a lamp NPC's tint, which depends on its distance from the player and on the
 * clock's hour.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HeldItemRendererTest {
    /**
     * Builds a BlockSpec at tile (x, y) with every other field zero.
     */
    static BlockSpec at(int x, int y) {
        return new BlockSpec((byte) 0, (byte) 0, (byte) 0, false, (short) x, (short) y, (byte) 0, (byte) 0);
    }

    @AfterEach
    void reset() {
        SeasonClock.INSTANCE.hourOverride = -1;
        GameClient.registry = null;
    }

    @Test
    void tintedObjectsFadeWithDistanceDownToAFloorThatSinksAfterDawn() {
        // The player stands at (0, 0) and the lamp at (3, 4), five tiles apart by the 3-4-5
        // triangle.
        new EntityRegistry().player = new ConfigState(1, "me", (byte) 0, (byte) 0, new SlotState(), at(0, 0), (byte) 0, Faction.DEFAULT, (byte) 0, (short) 0, (short) 0, (byte) 0, "");
        Npc lamp = new Npc(2, (byte) 2, (short) 295, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, at(3, 4), (short) 0, (byte) 0, false, false, null, (short) -1);
        HeldItemRenderer renderer = (HeldItemRenderer) lamp.getBehavior();
        // five tiles away the distance alone gives 0.5
        SeasonClock.INSTANCE.hourOverride = 12;
        assertEquals(0.5F, renderer.computeTint((byte) 2, (short) 295).a, 1e-5F);
        // At hour 6 the same lamp expects 0.7, and id 294 in place of 295 expects 0.9.
        SeasonClock.INSTANCE.hourOverride = 6;
        assertEquals(0.7F, renderer.computeTint((byte) 2, (short) 295).a, 1e-5F);
        assertEquals(0.9F, renderer.computeTint((byte) 2, (short) 294).a, 1e-5F);
    }
}
