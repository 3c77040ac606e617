/*
 * Handler contract for button presses and releases; each call gets the button code and whether the
 * event is a repeat.
 */
package app.ui;

/**
 * Takes a button press or release; returning true stops the event from reaching later handlers.
 */
public interface PressHandler {
    boolean dispatchPress(int button, boolean repeated);

    boolean dispatchRelease(int button, boolean repeated);
}
