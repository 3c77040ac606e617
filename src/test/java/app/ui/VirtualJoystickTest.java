/*
 * Fires touch events at a 200 by 200 VirtualJoystick with 10 as its first argument. A touch near
 * the centre leaves the knob at rest. A drag far right pushes the knob to x 1, and release brings
 * it back to the centre.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import org.junit.jupiter.api.Test;

class VirtualJoystickTest {

    /**
     * Sets the event type and local position, then fires the event at the joystick.
     */
    private static void touch(VirtualJoystick joystick, InputEvent.Type type, float x, float y) {
        ShapeState event = new ShapeState();
        event.shape = type;
        event.offsetX = x;
        event.offsetY = y;
        joystick.fire(event);
    }

    @Test
    void aTouchMovesTheKnobOutsideTheDeadzoneAndReleaseCentersIt() {
        VirtualJoystick joystick = new VirtualJoystick(10f, new JoystickStyle());
        joystick.setSize(200f, 200f);
        joystick.onStop();

        // 105 is 5 from the centre at 100, within 10, so the knob stays at 0.
        touch(joystick, InputEvent.Type.touchDown, 105f, 100f);
        assertEquals(0f, joystick.knobOffset.x);

        // 300 is 200 right of centre, and the offset is expected at exactly 1 on x and 0 on y.
        touch(joystick, InputEvent.Type.touchDragged, 300f, 100f);
        assertEquals(1f, joystick.knobOffset.x, 0.0001f);
        assertEquals(0f, joystick.knobOffset.y, 0.0001f);

        touch(joystick, InputEvent.Type.touchUp, 300f, 100f);
        assertEquals(0f, joystick.knobOffset.x);
        // After release the touch position is back at the centre, 100.
        assertEquals(100f, joystick.touchPosition.x);
    }
}
