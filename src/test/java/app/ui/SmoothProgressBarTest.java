/*
 * Checks that a SmoothProgressBar's shown value climbs toward its target by 0.01 per update and
 * jumps straight down when the target drops.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SmoothProgressBarTest {
    @Test
    void risesOneStepPerFrameTowardItsTargetAndDropsAtOnce() {
        GuiContext gui = new GuiContext();
        SmoothProgressBar bar = new SmoothProgressBar();
        gui.addChild(bar);
        bar.setProgress(0.5f);
        assertEquals(0.0f, bar.shownProgress);
        for (int frame = 1; frame <= 3; frame++) {
            // Advancing 11 units each frame puts every update past the step interval, which gives
            // 0.01, 0.02 and then 0.03.
            TimeState.currentTime += 11;
            gui.update();
            assertEquals(frame * 0.01f, bar.shownProgress, 1e-6f);
        }
        // A second frame within the same 10 time units does not step.
        gui.update();
        assertEquals(0.03f, bar.shownProgress, 1e-6f);

        bar.setProgress(0.0f);
        assertEquals(0.0f, bar.shownProgress);
    }
}
