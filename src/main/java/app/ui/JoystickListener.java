/*
 * Filters input events: only ShapeState touches that have a shape are handled, and returning true
 * marks the event as used by the joystick.
 */
package app.ui;

/**
 * Moves a joystick's knob with the touch: a touch down takes the joystick (one pointer at a time),
 * a drag moves the knob and a touch up puts it back to the center.
 */
public final class JoystickListener implements ElementFilter {
    public final VirtualJoystick joystick;
    private final Vector2 point = new Vector2();

    public JoystickListener(final VirtualJoystick joystick) {
        this.joystick = joystick;
    }

    @Override
    public boolean matches(final Recyclable event) {
        if (!(event instanceof ShapeState)) {
            return false;
        }
        final ShapeState touch = (ShapeState) event;
        if (touch.shape == null) {
            return false;
        }
        final VirtualJoystick joystick = this.joystick;
        // The point field is reused for every event instead of allocating a new vector; its
        // coordinates go through joystick.transform.
        this.point.x = touch.offsetX;
        this.point.y = touch.offsetY;
        final Vector2 local = joystick.transform(this.point);
        switch (touch.shape) {
        case touchDown:
            // A second pointer going down while the first still holds the joystick is ignored.
            if (joystick.pressed) {
                return false;
            }
            joystick.pressed = true;
            joystick.updateKnob(local.x, local.y, false);
            return true;
        case touchDragged:
            // Drags are not checked against pressed.
            joystick.updateKnob(local.x, local.y, false);
            return true;
        case touchUp:
            joystick.pressed = false;
            // The knob goes to knobCircle's position with true as the last argument, unlike the
            // false of a touch down or a drag.
            joystick.updateKnob(joystick.knobCircle.x, joystick.knobCircle.y, true);
            return true;
        default:
            // Any other shape is left unhandled.
            return false;
        }
    }
}
