/*
 * Controller action that moves its rider one tile in the direction held by spec, through the
 * controller's tryMove.
 */
package app.ui;

/**
 * A follow step: the rider walks one tile the way spec faces, onto the tile its leader left.
 * Collision is not checked, so a follower never stalls behind its leader.
 */
public final class QueuedMove extends ControllerAction {
   public final BlockSpec spec;
   public final byte mode;

   public QueuedMove(BlockSpec spec, byte mode) {
      this.spec = spec;
      this.mode = mode;
   }

   @Override
   public final void accept(MoveController controller) {
      // Only the low two bits of variant pick the direction, so variant 6 walks direction 2.
      controller.tryMove(Npc.WALK_DIRECTIONS[this.spec.variant & 3], true);
   }
}
