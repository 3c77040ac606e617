/*
 * Checks the frameFlags an Npc derives from its sprite id with type 1: 4099 gives 1, 6100 gives
 * 64, 7099 gives 128 | 1, and 12 gives 0. The helpers fill every other constructor argument with
 * fixed values and a default spawn block.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NpcTest {
    static Npc npc(byte type, int id) {
        return npc(type, id, new BlockSpec((byte) 0, (byte) 0, (byte) 0, false, (short) 5, (short) 5, (byte) 0, (byte) 0));
    }

    static Npc npc(byte type, int id, BlockSpec spawn) {
        return new Npc(1, type, (short) id, (byte) 0, (byte) 2, (byte) 1, (byte) 1, (byte) -1, (byte) -1, spawn, (short) 0, (byte) 0, false, false, null, (short) -1);
    }

    @Test
    void customSpriteIdsCarryTheirRangeFlagAndTheirOffsetInTheirGroup() {
        assertEquals(1, npc((byte) 1, 4099).frameFlags);
        assertEquals(64, npc((byte) 1, 6100).frameFlags);
        assertEquals((byte) (128 | 1), npc((byte) 1, 7099).frameFlags);
        assertEquals(0, npc((byte) 1, 12).frameFlags);
    }
}
