/*
 * Carries one direction byte and, when a controller accepts the action, asks that controller to
 * spin its entity that way.
 */
package app.ui;

/**
 * Turns an entity on the spot to face a direction that the server set (EntityStatePacket):
 * 0 down, 1 up, 2 left, 3 right.
 */
public final class EntityAction extends ControllerAction {
   public static final MapAction[] TURNS = {MapAction.spin_down, MapAction.spin_up, MapAction.spin_left, MapAction.spin_right};
   public final byte direction;

   public EntityAction(byte direction) {
      this.direction = direction;
   }

   @Override
   public final void accept(MoveController controller) {
      // The direction indexes TURNS directly, so a value outside 0 to 3 throws
      // ArrayIndexOutOfBoundsException; 2 picks spin_left.
      controller.tryMove(TURNS[this.direction], false);
   }
}
