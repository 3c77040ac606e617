package app.ui;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Fans gamepad input out to listeners in insertion order. Attach and detach events reach every
 * listener. Button and axis events stop at the first listener that returns true, and an empty
 * list returns false.
 */
public final class CompositeListener extends GamepadListener {

    public final LinkedList listeners;

    public CompositeListener() {
        this.listeners = new LinkedList();
    }

    /**
     * Entries are cast to GamepadListener only on dispatch, so a listener that is not one fails
     * there rather than here.
     */
    public void addListener(ControllerBridge listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onControllerAttached(GamepadDevice device) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            ((GamepadListener)i.next()).onControllerAttached(device);
        }
    }


    @Override
    public void onControllerDetached(Marker3 event) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            ((GamepadListener)i.next()).onControllerDetached(event);
        }
    }

    @Override
    public boolean onPressed(GamepadDevice device, int keyCode) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            if (((GamepadListener)i.next()).onPressed(device, keyCode)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onReleased(GamepadDevice device, int keyCode) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            if (((GamepadListener)i.next()).onReleased(device, keyCode)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onAxisMoved(GamepadDevice device, int axis, float value) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            if (((GamepadListener)i.next()).onAxisMoved(device, axis, value)) {
                return true;
            }
        }

        return false;
    }
}
