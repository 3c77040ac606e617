package app.ui;

/**
 * Rule that either queues a walk in a facing direction or queues a move toward the unit's target.
 */
public class WalkRule extends DefaultRules {

   /**
    * Passed along when queuing movement and required before moving toward a target.
    */
   public boolean ignoreBlocks;
   /**
    * Facing direction for the walking unit.
    */
   public MapAction direction;

   /**
    * Creates a walk rule with the blocking override disabled and no direction.
    */
   public WalkRule(boolean shape) {
      // The argument goes into the second parameter, which is not stored, so ignoreBlocks is
      // always false and direction is always null here.
      this(false, shape, null);
   }

   /**
    * Creates a walk rule with explicit blocking and directional behavior.
    */
   public WalkRule(boolean ignoreBlocks, boolean ignored, MapAction direction) {
      this.ignoreBlocks = ignoreBlocks;
      this.direction = direction;
   }

   /**
    * Attempts to initiate movement in the given direction byte, returning
    * whether the movement was queued successfully.
    */
   @Override
   public boolean canAttack(Unit2 costume, Entity entity, byte dirCode, byte act) {
      // Codes 0, 1 and 3 map to down, up and right; every other code, including 2, stays
      // walk_left.
      MapAction direction = MapAction.walk_left;
      switch (dirCode) {
      case 0 -> {
         direction = MapAction.walk_down;
      }
      case 1 -> {
         direction = MapAction.walk_up;
      }
      case 3 -> {
         direction = MapAction.walk_right;
      }
      }

      // Movement is refused in these area and room combinations; rooms 35 to 39 are inclusive and
      // are checked only while the unit is active.
      if (costume.isActive() && costume.getContext().kind == 1 && costume.getContext().group == 76
         && costume.getContext().index >= 35 && costume.getContext().index <= 39) {
         return false;
      } else if (costume.getContext().kind == 0 && costume.getContext().group == 30 && costume.getContext().index == 0) {
         return false;
      } else {
         return entity.effects.queueAfterDelay(costume, this.ignoreBlocks, direction);
      }

   }

   /**
    * Queues a move toward the costume's target when the target has a route and the rule allows it.
    */
   @Override
   public final boolean canPass(Unit2 costume, Entity entity, boolean shape) {
      if (costume.getTarget() != null) {
         boolean hasRoute = costume.getTarget().frames != null;
         // Returns true even when prunePending() reports true and no new move is enqueued.
         if (hasRoute && this.ignoreBlocks) {
            if (!costume.prunePending()) {
               costume.enqueue(new MoveEffect(costume.getContext(), costume, costume.getTarget(), shape, false, false));
            }

            return true;
         }
      }

      return false;
   }

   /**
    * Returns the facing direction for the rule.
    */
   @Override
   public final MapAction getShape() {
      return this.direction;
   }
}
