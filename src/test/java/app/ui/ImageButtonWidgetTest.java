/*
 * Drives an ImageButtonWidget with synthetic touch events. Pressing and releasing inside the
 * button checks it, and refreshImage then picks the drawable that matches the current state. A
 * later release outside the button's bounds ends the press but does not clear the checked state.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import org.junit.jupiter.api.Test;

class ImageButtonWidgetTest {

    /**
     * Builds a ShapeState with the event type and local coordinates and fires it straight at the
     * node, so no stage or input processor is involved.
     */
    private static void touch(TouchNode node, InputEvent.Type type, float x, float y) {
        ShapeState event = new ShapeState();
        event.shape = type;
        event.offsetX = x;
        event.offsetY = y;
        node.fire(event);
    }

    @Test
    void aClickOnTheButtonChecksItAndItsImageFollows() {
        SpriteRenderer up = (batch, x, y, width, height) -> { };
        SpriteRenderer down = (batch, x, y, width, height) -> { };
        SpriteRenderer checked = (batch, x, y, width, height) -> { };
        ImageButtonWidget button = new ImageButtonWidget(up, down, checked);
        button.setSize(100f, 50f);

        touch(button, InputEvent.Type.touchDown, 10f, 10f);
        assertTrue(button.isPressed());
        button.refreshImage();
        assertSame(down, button.skin.drawable);

        touch(button, InputEvent.Type.touchUp, 10f, 10f);
        assertTrue(button.checked);
        button.refreshImage();
        assertSame(checked, button.skin.drawable);

        touch(button, InputEvent.Type.touchDown, 10f, 10f);
        // x = 150 lies past the right edge of the 100-wide button, so this release is not a click:
        // the button stays checked and the press ends.
        touch(button, InputEvent.Type.touchUp, 150f, 10f);
        assertTrue(button.checked);
        assertFalse(button.isPressed());
    }
}
