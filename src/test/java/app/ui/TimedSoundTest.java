/*
 * Checks that a TweenEffect's sound is written into the scene's effect slot only after the
 * effect's last argument has passed, as time advances through Director.update. A later effect on
 * slot 3 replaces the earlier sound.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class TimedSoundTest {
    @Test
    void aTimedSoundStartsAfterItsDelayAndReplacesTheEffectsLastSound() {
        Scene scene = new Scene(null);
        // Slot 3 gets sound 40, with 500 as the last argument: still missing after 0.25 of update,
        // and present after a total of 0.55.
        new TweenEffect(scene, 3, (byte) 2, (short) 40, 0F, 1F, 500F).onEvent(0, null);

        Director.update(0.25F);
        assertFalse(scene.effectSlots.containsKey(3));
        Director.update(0.3F);
        assertEquals(40, scene.effectSlots.values[scene.effectSlots.indexOf(3)]);

        // With 0 as the last argument, one update of 0.01 is enough for 41 to replace 40.
        new TweenEffect(scene, 3, (byte) 2, (short) 41, 0F, 1F, 0F).onEvent(0, null);
        Director.update(0.01F);
        assertEquals(41, scene.effectSlots.values[scene.effectSlots.indexOf(3)]);
    }
}
