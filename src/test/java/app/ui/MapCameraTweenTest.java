/*
 * Checks TweenQueue against a clock set by hand through TimeState.currentTime. Enqueue keeps only
 * the non-null steps. An applied step moves the camera 16 fixed-point units over its duration,
 * reaching 8 at half time.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MapCameraTweenTest {
    @Test
    void aQueuedStepGlidesTheCameraOneTileOverTheStepsDuration() {
        TweenQueue tweens = new TweenQueue();
        TimeState.currentTime = 1000L;
        tweens.enqueue(MapAction.walk_right, null, MapAction.walk_up);
        // The null argument is not queued, so three arguments leave two pending steps.
        assertEquals(2, tweens.pending.size());
        tweens.apply((MapAction) tweens.pending.poll());
        TimeState.currentTime = 1000L + MapAction.walk_right.duration / 2;
        assertEquals(8, tweens.currentXFixed());
        TimeState.currentTime = 1000L + MapAction.walk_right.duration;
        assertEquals(16, tweens.currentXFixed());
        tweens.apply((MapAction) tweens.pending.poll());
        TimeState.currentTime += MapAction.walk_up.duration;
        // A whole walk_up step moves y by -16.
        assertEquals(-16, tweens.currentYFixed());
    }
}
