package app.ui;

/**
 * Turns an entity on the spot to face a direction that the server set (EntityStatePacket):
 * 0 down, 1 up, 2 left, 3 right.
 */
public final class EntityAction extends ControllerAction {
   public static final Direction2[] TURNS = {Direction2.spin_down, Direction2.spin_up, Direction2.spin_left, Direction2.spin_right};
   public final byte direction;

   public EntityAction(byte direction) {
      this.direction = direction;
   }

   @Override
   public final void accept(MoveController controller) {
      controller.tryMove(TURNS[this.direction], false);
   }
}
