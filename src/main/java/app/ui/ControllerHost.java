/*
 * Base for hosts holding a shared controller list and current controller, and accepting input
 * listeners.
 */
package app.ui;

public abstract class ControllerHost {

    public final ActorList controllers = new ActorList();
    Marker3 currentController;

    public ActorList getControllers() { return controllers; }
    public Marker3 getCurrentController() { return currentController; }

    public abstract void addListener(InputListener l);
}
