/*
 * Keeps ControllerState.currentController pointing at the gamepad in use. An attached device is
 * adopted only when none is set. Any press, release or axis move makes the sending device current,
 * so the last device used wins. Detaching the current device clears it. The input callbacks all
 * return false.
 */
package app.ui;

public class ControllerBinding extends GamepadListener {
    public final ControllerState controller;

    public ControllerBinding(ControllerState controller) {
        this.controller = controller;
    }

    @Override
    public void onControllerAttached(GamepadDevice device) {
        if (this.controller.currentController == null) {
            this.controller.currentController = device;
        }
    }

    @Override
    public void onControllerDetached(Marker3 controllerEvent) {
        // This compares object references, so only the exact object stored as current is cleared.
        if (this.controller.currentController == controllerEvent) {
            this.controller.currentController = null;
        }
    }

    @Override
    public final boolean onPressed(GamepadDevice controller, int button) {
        this.controller.currentController = controller;
        return false;
    }

    @Override
    public final boolean onReleased(GamepadDevice controller, int button) {
        this.controller.currentController = controller;
        return false;
    }

    @Override
    public final boolean onAxisMoved(GamepadDevice controller, int stick, float value) {
        this.controller.currentController = controller;
        return false;
    }
}
