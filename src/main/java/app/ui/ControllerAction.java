/*
 * Subclasses each do one step with the controller they are given.
 */
package app.ui;

/**
 * One entry of a MoveController's action queue; processQueue hands each entry the controller in
 * turn.
 */
public abstract class ControllerAction {
   public abstract void accept(MoveController controller);
}
