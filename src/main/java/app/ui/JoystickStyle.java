/*
 * Two plain renderer fields; whoever draws the joystick has to check each one for null.
 */
package app.ui;

/**
 * How an on-screen joystick looks: the background that fills its area and the knob drawn at the
 * touch position. Either may be null.
 */
public class JoystickStyle {
    public SpriteRenderer background;
    public SpriteRenderer knob;
}
