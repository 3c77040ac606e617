/*
 * Puts a button with a tooltip in a Dialogs root and moves the pointer on and off it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The pointer over a widget with a tooltip shows the tip under it; leaving the widget takes the tip away. */
class TooltipHoverTest {
    private static void move(GuiContext root, int x, int y) {
        KeyEvent event = new KeyEvent();
        // Type 2 is the event type the move helper sends; only the position changes between calls.
        event.type = 2;
        event.x = x;
        event.y = y;
        root.dispatch(event);
    }

    @Test
    void hoveringShowsTheTipAndLeavingHidesIt() {
        Dialogs root = new Dialogs();
        root.setSize(400, 300);
        Button button = new Button("bag");
        button.setTooltip("Opens the bag");
        root.addChild(button);
        // Position and size are set after addChild, so 30, 25 lies inside the button's 20 to 80 by
        // 20 to 40.
        button.setPosition(20, 20);
        button.setSize(60, 20);

        move(root, 30, 25);
        assertEquals("Opens the bag", String.valueOf(((Label) root.tip).getText()));
        // The tip's y must equal the button's bottom.
        assertEquals(button.getBottom(), root.tip.y, "the tip stands under the widget");

        // 300, 200 is outside the button.
        move(root, 300, 200);
        assertNull(root.tip);
    }
}
