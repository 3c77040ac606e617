/*
 * Checks how AnimatedFrames picks one of three frames of 1.0 second each from the elapsed time.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AnimatedFramesTest {
    @Test
    void playModeChoosesClampedWrappedOrReversedFrame() {
        AnimatedFrames frames = new AnimatedFrames(1.0F, "a", "b", "c") {};
        // playMode 1 plays once and holds the last frame; looping the same mode wraps around.
        assertEquals("c", frames.isBlocked(4.0F, false));
        // Looping, 4 seconds is frame 4, and 4 mod 3 = 1 gives "b".
        assertEquals("b", frames.isBlocked(4.0F, true));
        assertEquals(1, frames.playMode);
        // playMode 2 plays backwards from the last frame.
        frames.playMode = 2;
        assertEquals("c", frames.isBlocked(0.0F, false));
        // Five seconds is past all three frames, and the backward play then holds the first frame,
        // "a".
        assertEquals("a", frames.isBlocked(5.0F, false));
    }
}
