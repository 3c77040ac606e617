/*
 * A mutable holder whose one field anyone can set or clear.
 */
package app.ui;

/** Which gamepad is the current one, as ControllerBinding keeps it; null while there is none. */
public class ControllerState {
    public Marker3 currentController;
}
