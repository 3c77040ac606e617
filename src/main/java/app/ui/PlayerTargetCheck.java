/*
 * Selection test that holds only when the client registry exists and has an effect at the player
 * whose id equals owner's entity id. In that case, candidate must also have a nonzero moveState.
 * The selected and index arguments are ignored.
 */
package app.ui;

public final class PlayerTargetCheck implements Selectable {
   public final EntityOwner owner;
   public final PathNode candidate;

   public PlayerTargetCheck(EntityOwner owner, PathNode candidate) {
      this.owner = owner;
      this.candidate = candidate;
   }

   @Override
   public final boolean isSelected(boolean selected, int index) {
      EntityRegistry session;
      if ((session = GameClient.registry) != null && session.getEffectAtPlayer() != null && GameClient.registry.getEffectAtPlayer().getId() == this.owner.entity.getId()) {
         return this.candidate.moveState != 0;
      } else {
         return false;
      }
   }
}
