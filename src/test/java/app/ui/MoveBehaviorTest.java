/*
 * Builds the same 3 by 2 section as MapSectionTest and gives it a registry whose only collider has
 * level 2 and no experience. It then checks MoveBehavior on tile (1, 1). With the item check, a
 * behaviour built with 0 and -1 may not move there, and one built with 1 and -1 may still attack.
 * A behaviour built with 1 and 2 and no item check may not attack.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class MoveBehaviorTest {
    @Test
    void withAnItemCheckATileWithoutItsColliderRefusesMovesButLetsAttacksThrough() {
        MapSection section = new MapSection((byte) 0, (byte) 1, (byte) 0, (byte) 0, 3, 2, 7, 0, (byte) 0, (byte) 0);
        section.initTiles(new short[] {10, 11, 12, 13, 14, 15});
        // An anonymous Collider over an empty buffer, with its level and experience set by hand
        // below.
        Collider elsewhere = new Collider(ByteBuffer.allocate(0)) {};
        elsewhere.level = 2;
        elsewhere.experience = 0;
        section.colliders = new ColliderRegistry() {};
        section.colliders.colliders = new Collider[] {elsewhere};
        Unit2 tile = section.getTileAt(1, 1, 0);

        assertFalse(new MoveBehavior((byte) 0, (byte) -1).withItemCheck().canMove(tile, null, (byte) 0));
        assertTrue(new MoveBehavior((byte) 1, (byte) -1).withItemCheck().canAttack(tile, null, (byte) 0, (byte) 0));
        assertFalse(new MoveBehavior((byte) 1, (byte) 2).canAttack(tile, null, (byte) 0, (byte) 0));
    }
}
