package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MapCameraTweenTest {
    @Test
    void aQueuedStepGlidesTheCameraOneTileOverTheStepsDuration() {
        TweenQueue tweens = new TweenQueue();
        TimeState.currentTime = 1000L;
        tweens.enqueue(Direction2.walk_right, null, Direction2.walk_up);
        assertEquals(2, tweens.pending.size());
        tweens.apply((Direction2) tweens.pending.poll());
        TimeState.currentTime = 1000L + Direction2.walk_right.duration / 2;
        assertEquals(8, tweens.currentXFixed());
        TimeState.currentTime = 1000L + Direction2.walk_right.duration;
        assertEquals(16, tweens.currentXFixed());
        tweens.apply((Direction2) tweens.pending.poll());
        TimeState.currentTime += Direction2.walk_up.duration;
        assertEquals(-16, tweens.currentYFixed());
    }
}
