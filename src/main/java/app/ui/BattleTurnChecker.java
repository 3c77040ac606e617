/*
 * Reports a tile grid as selected only while the registry's effect at the player is this grid and
 * the grid has not yet reached its target position.
 */
package app.ui;

public final class BattleTurnChecker implements Selectable {
   public final TileGrid owner;

   public BattleTurnChecker(TileGrid tiles) {
      this.owner = tiles;
   }

   @Override
   public final boolean isSelected(boolean flag, int value) {
      if (GameClient.registry != null && GameClient.registry.getEffectAtPlayer() != null && GameClient.registry.getEffectAtPlayer().getId() == this.owner.getId()) {
         // Stays true until both coordinates match their targets; a grid that is already at its
         // target is never selected.
         return this.owner.currentX != this.owner.targetX || this.owner.currentY != this.owner.targetY;
      } else {
         return false;
      }
   }
}
