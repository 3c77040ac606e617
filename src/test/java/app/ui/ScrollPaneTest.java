package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ScrollPaneTest {

    @Test
    void aDragPansTheViewWithinItsLimits() {
        FloatState state = new FloatState();
        state.maxX = 100f;
        state.maxY = 50f;
        ScrollController controller = new ScrollController(state);
        controller.camera = new InputProcessor();
        TouchInputAdapter adapter = new TouchInputAdapter(controller);

        assertTrue(adapter.onFling(0f, 0f, -30f, 80f));

        assertEquals(30f, state.amountX);
        assertEquals(50f, state.amountY);
        assertEquals(30f, state.visualX);
    }

    @Test
    void aFlingMovesByTheTunedStepAndStopsAtTheLimits() {
        FloatState state = new FloatState();
        state.maxX = 1000f;
        state.maxY = 60f;
        state.tuning.maxStepX = 40f;
        state.tuning.maxStepY = 40f;
        FlingHandler handler = new FlingHandler(state);

        assertTrue(handler.applyFlingVelocity(10f, 2f));

        assertEquals(50f, state.amountX);
        assertEquals(60f, state.amountY);

        FloatState still = new FloatState();
        assertFalse(new FlingHandler(still).applyFlingVelocity(5f, 5f));
    }
}
