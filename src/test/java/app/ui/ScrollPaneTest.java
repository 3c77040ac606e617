/*
 * Checks scrolling at three levels. A fling through the touch input adapter pans a scroll state. A
 * fling handler moves by a tuned step, held within the limits. A pane in a laid-out window scrolls
 * by wheel, bar and pointer drag, and the button scrolled into view still takes a click.
 */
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
        controller.camera = new TouchNode();
        TouchInputAdapter adapter = new TouchInputAdapter(controller);

        // Passing -30 and 80 leaves amountX at 30 and holds amountY at its maximum of 50; visualX
        // matches amountX at once.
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

        // Velocities 10 and 2 give amountX 50 and amountY 60, the Y limit.
        assertEquals(50f, state.amountX);
        assertEquals(60f, state.amountY);

        FloatState still = new FloatState();
        // A fresh state with no limits set reports that the fling changed nothing.
        assertFalse(new FlingHandler(still).applyFlingVelocity(5f, 5f));
    }

    /** Sends a pointer event of the type at the point, as the window's input does. */
    private static void point(Dialogs gui, int type, int x, int y) {
        KeyEvent event = new KeyEvent();
        event.type = type;
        event.x = x;
        event.y = y;
        gui.dispatch(event);
    }

    @Test
    void theWheelTheBarAndADragScrollTheListAndTheRowScrolledToTakesAClick() {
        // Nine 30 px lines and a button under them in a pane 100 px high.
        Layout list = new Layout();
        // Ten slots: nine labels, then the button.
        Widget[] rows = new Widget[10];
        for (int i = 0; i < 9; i++) {
            (rows[i] = new Label("line " + i)).setPreferredSize(200, 30);
        }
        boolean[] bought = {false};
        Button buy = new Button("buy");
        buy.setPreferredSize(200, 30);
        buy.setAction(() -> bought[0] = true);
        rows[9] = buy;
        // The same rows form the vertical sequence and the horizontal parallel group, stacking
        // them in one column.
        list.setVerticalGroup(list.sequentialGroup().addWidgets(rows));
        list.setHorizontalGroup(list.parallelGroup().addWidgets(rows));
        ScrollPane pane = new ScrollPane(list);
        Main main = new Main();
        main.gui = new Dialogs();
        main.gui.setSize(400, 300);
        main.gui.attachChild(pane);
        pane.setSize(200, 100);
        main.gui.validate();
        // Nine lines and the button make 300 px of content in a 100 px pane, so the scroll range
        // is 200.
        assertEquals(200, pane.getMaxScroll());

        // A notch of the wheel over the list scrolls down.
        point(main.gui, 2, 50, 50);
        assertTrue(main.scrolled(0, 1));
        // One notch moves by the pane's WHEEL_STEP.
        assertEquals(ScrollPane.WHEEL_STEP, pane.scrollY);
        // The bar at the right edge: its bottom is the list's end.
        point(main.gui, 3, 195, 10);
        point(main.gui, 6, 195, 100);
        point(main.gui, 4, 195, 100);
        // Taking the bar from y 10 to y 100, the pane's bottom, scrolls to the full 200.
        assertEquals(200, pane.scrollY);
        // Validating lays the list out at the new offset before the click is sent.
        main.gui.validate();
        // The button now lies at the pane's bottom and takes the click.
        point(main.gui, 3, 50, 85);
        point(main.gui, 4, 50, 85);
        assertTrue(bought[0]);
        // A drag on the lines pulls the list back down by as much.
        point(main.gui, 3, 50, 10);
        point(main.gui, 6, 50, 60);
        // The 50 px pull from y 10 to y 60 takes the scroll back from 200 to 150.
        assertEquals(150, pane.scrollY);
    }
}
