/*
 * Decides selection by checking the player's current effect against the owning vehicle controller.
 */
package app.ui;

public final class OwnerSideCondition implements Selectable {
   public final VehicleController owner;

   public OwnerSideCondition(VehicleController owner) {
      this.owner = owner;
   }

   @Override
   public final boolean isSelected(boolean flag, int value) {
      EntityRegistry registry;
      // Returns owner.isTracking only when the registry and an effect at the player both exist and
      // the effect's id equals owner.getWorldWidth(). Otherwise it returns false. Both parameters
      // are ignored.
      return (registry = GameClient.registry) != null && registry.getEffectAtPlayer() != null && GameClient.registry.getEffectAtPlayer().getId() == this.owner.getWorldWidth()?this.owner.isTracking:false;
   }
}
