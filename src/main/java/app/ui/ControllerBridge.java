/*
 * Keeps a Jamepad controller manager's controller list in step with attach and detach events. Each
 * list change is made while holding the list's lock, then the event is passed on to the
 * ControllerBinding superclass.
 */
package app.ui;

import com.badlogic.gdx.controllers.desktop.JamepadControllerManager;

public final class ControllerBridge extends ControllerBinding {

    public final JamepadControllerManager manager;

    public ControllerBridge(final JamepadControllerManager manager) {
        super(new ControllerState());
        this.manager = manager;
    }

    /**
     * The int argument is unused and the call delegates to the one-argument constructor.
     */
    public ControllerBridge(final JamepadControllerManager manager, final int ignored) {
        this(manager);
    }

    @Override
    public void onControllerAttached(final GamepadDevice id) {
        synchronized (this.manager.getControllers()) {
            this.manager.getControllers().add(id.controller);
        }
        super.onControllerAttached(id);
    }

    @Override
    public void onControllerDetached(final Marker3 controller) {
        synchronized (this.manager.getControllers()) {
            // removeValue with identity true removes by reference. The Marker3 is cast to
            // GamepadDevice, so any other type throws ClassCastException.
            this.manager.getControllers().removeValue(((GamepadDevice) controller).controller, true);
        }
        super.onControllerDetached(controller);
    }
}
