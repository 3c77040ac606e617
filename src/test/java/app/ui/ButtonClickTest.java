/*
 * Drives a button through its root, so hit testing from the root decides which widget gets each
 * pointer event.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A button under a root runs its action when the pointer is pressed and released over it. */
class ButtonClickTest {
    /**
     * Builds a KeyEvent that carries only a type and a position and hands it to the root's
     * dispatch rather than to the button.
     */
    private static void pointer(GuiContext root, int type, int x, int y) {
        KeyEvent event = new KeyEvent();
        event.type = type;
        event.x = x;
        event.y = y;
        root.dispatch(event);
    }

    @Test
    void clickRunsTheActionOnlyWhenReleasedOverTheButton() {
        GuiContext root = new GuiContext();
        root.setSize(200, 100);
        Button button = new Button("ok");
        root.addChild(button);
        button.setPosition(10, 10);
        button.setSize(40, 20);
        // A one-element array lets the lambda change the count.
        int[] clicks = {0};
        button.setAction(() -> clicks[0]++);

        // (20, 15) lies inside the button, which covers x 10 to 50 and y 10 to 30, so a type 3
        // then a type 4 there make one click.
        pointer(root, 3, 20, 15);
        pointer(root, 4, 20, 15);
        assertEquals(1, clicks[0]);

        pointer(root, 3, 20, 15);
        // The type 6 event and the release both fall at (150, 80), outside the button, so the
        // press must not count as a click.
        pointer(root, 6, 150, 80);
        pointer(root, 4, 150, 80);
        assertEquals(1, clicks[0]);
        assertEquals(0, button.action.flags & 2, "the release outside lets the button go");
    }
}
