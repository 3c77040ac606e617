/*
 * Base class whose callbacks default to not consuming input, so a subclass overrides only the
 * events it needs; detaching passes a Marker3 rather than a GamepadDevice.
 */
package app.ui;

/**
 * Receives a gamepad's buttons and axes, and its attaching and detaching; returning true consumes
 * the input. Each callback does nothing until a listener overrides it.
 */
public abstract class GamepadListener {
   public boolean onPressed(GamepadDevice controller, int button) {
      return false;
   }

   public boolean onReleased(GamepadDevice controller, int button) {
      return false;
   }

   public boolean onAxisMoved(GamepadDevice controller, int axisCode, float value) {
      return false;
   }

   public void onControllerAttached(GamepadDevice controller) {
   }

   public void onControllerDetached(Marker3 controller) {
   }
}
