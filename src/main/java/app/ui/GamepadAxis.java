/*
 * Six gamepad axes: X and Y for two sticks, plus two triggers.
 */
package app.ui;

public enum GamepadAxis {

    LEFTX,
    LEFTY,
    RIGHTX,
    RIGHTY,
    TRIGGERLEFT,
    TRIGGERRIGHT;

    GamepadAxis() {
    }
}
