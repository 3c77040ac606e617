/*
 * Checks the size each scaling mode gives for a source size within bounds, as a width x height
 * string.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScalingTest {
    static String size(Scaling mode, float width, float height, float boundsWidth, float boundsHeight) {
        Vector2 result = mode.apply(width, height, boundsWidth, boundsHeight);
        return result.x + "x" + result.y;
    }

    @Test
    void fitFillAndContainKeepTheAspectRatioTheirOwnWay() {
        // 800x400 into 400x400: fit shrinks to the width, fill grows to the height.
        assertEquals("400.0x200.0", size(Scaling.fit, 800, 400, 400, 400));
        // Fill takes the larger of 400/800 and 400/400, a factor of 1, so the size stays 800x400.
        assertEquals("800.0x400.0", size(Scaling.fill, 800, 400, 400, 400));
        // 100x50 into 400x400: fit scales up, contain never does.
        assertEquals("400.0x200.0", size(Scaling.fit, 100, 50, 400, 400));
        // Fit uses the smaller factor, 4 from 400/100, giving 400x200; contain leaves 100x50 as it
        // is.
        assertEquals("100.0x50.0", size(new ContainScaling(), 100, 50, 400, 400));
        // stretch takes the bounds whatever the size.
        assertEquals("400.0x300.0", size(Scaling.stretch, 100, 50, 400, 300));
    }
}
