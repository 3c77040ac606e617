/*
 * Checks that a rotation system turns the scene camera only when the player enters. The pitch and
 * then the yaw move to the entry's values over timed director updates.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RotationSystemTest {
    /**
     * Clears the static client fields set by the test so later tests start without them.
     */
    @AfterEach
    void clear() {
        GameClient.registry = null;
        GameClient.clientHolder = null;
        GameClient.scene.camera = null;
    }

    @Test
    void onlyThePlayerEnteringTurnsAndTiltsTheCameraToTheEntrysAnglesHalfASecondEach() {
        BlockSpec spec = new BlockSpec((byte) 4, (byte) 0, (byte) 0, false, (short) 0, (short) 0, (byte) 0, (byte) 0);
        ConfigState player = new ConfigState(1, "me", (byte) 0, (byte) 0, new SlotState(), spec, (byte) 0, Faction.DEFAULT, (byte) 0, (short) 0, (short) 0, (byte) 0, "");
        new EntityRegistry().player = player;
        GameClient.clientHolder = new ClientHolder();
        OrbitCamera camera = GameClient.scene.camera = new OrbitCamera();
        ActorEntry entry = new ActorEntry();
        entry.key = 4;
        entry.rotation = 220;
        entry.tilt = 90;
        RotationSystem system = new RotationSystem(entry);

        system.onEnter(NpcTest.npc((byte) 4, 2), null);
        // An NPC entering leaves the pitch at 0 after half a second.
        Director.update(0.5F);
        assertEquals(0F, camera.pitch);

        system.onEnter(player, null);
        Director.update(0.25F);
        // A quarter second into the turn, the pitch is at -22.5, halfway to its final -45.
        assertEquals(-22.5F, camera.pitch, 0.01F);
        Director.update(0.75F);
        assertEquals(-45F, camera.pitch, 0.01F);
        Director.update(0.5F);
        // Half a second after the pitch settles, the yaw reaches 45.
        assertEquals(45F, camera.yaw, 0.01F);
    }
}
