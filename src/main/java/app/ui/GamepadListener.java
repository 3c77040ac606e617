package app.ui;

/**
 * Receives a gamepad's buttons and axes; returning true consumes the input.
 */
public abstract class GamepadListener {
   public abstract boolean onPressed(GamepadDevice controller, int button);

   public abstract boolean onReleased(GamepadDevice controller, int button);

   public abstract boolean onAxisMoved(GamepadDevice controller, int axisCode, float value);
}
