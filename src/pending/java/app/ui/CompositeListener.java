package app.ui;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Fans input out to listeners in insertion order. Drag and scroll events reach every listener. Key
 * and axis events stop at the first listener that returns true, and an empty list returns false.
 */
public final class CompositeListener implements InputListener {

    public final LinkedList listeners;

    public CompositeListener() {
        this.listeners = new LinkedList();
    }

    /**
     * Entries are cast to InputListener only on dispatch, so a listener that is not one fails
     * there rather than here.
     */
    public void addListener(ControllerBridge listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onDragStart(GamepadDevice device) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            ((InputListener)i.next()).onDragStart(device);
        }
    }


    @Override
    public void onScroll(ScrollEvent event) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            ((InputListener)i.next()).onScroll(event);
        }
    }

    @Override
    public boolean onKeyDown(GamepadDevice device, int keyCode) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            if (((InputListener)i.next()).onKeyDown(device, keyCode)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onKeyUp(GamepadDevice device, int keyCode) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            if (((InputListener)i.next()).onKeyUp(device, keyCode)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onAxis(GamepadDevice device, int axis, float value) {
        Iterator i = this.listeners.iterator();
        while(i.hasNext()) {
            if (((InputListener)i.next()).onAxis(device, axis, value)) {
                return true;
            }
        }

        return false;
    }
}
