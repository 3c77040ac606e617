/*
 * Chooses a concrete scene from the world's environment and forwards building, readiness and
 * refresh to it. buildScene must run first, because delegate starts null and isReady and refresh
 * both dereference it.
 */
package app.ui;

public final class DelegatingStage extends Scene {
   public Scene delegate = null;

   public DelegatingStage(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene buildScene() {
      // Ordinals 0–1, 2, 3–5 and 6–8 select four stage types; any other ordinal falls back to
      // CharacterLayoutA.
      switch(GameClient.world.environment.ordinal()) {
      case 0:
      case 1:
         this.delegate = new PrimaryStage(unit);
         break;
      case 2:
         this.delegate = new SecondaryStage(unit);
         break;
      case 3:
      case 4:
      case 5:
         this.delegate = new TertiaryStage(unit);
         break;
      case 6:
      case 7:
      case 8:
         this.delegate = new QuaternaryStage(unit);
         break;
      default:
         this.delegate = new CharacterLayoutA(unit);
      }

      ActorList list = this.configs;
      Unit3 target = this.targetConfig;
      byte index = this.stageIndex;
      // Only one input is forwarded, checked in order: the unit list, then the target, then the
      // stage index. An index of -1 means unset, so with all three unset the delegate keeps its
      // defaults.
      if (list != null) {
         this.delegate.setUnits((Unit3[])list.toArray(Unit3.class));
      } else if (target != null) {
         this.delegate.withTarget(target);
      } else if (index != -1) {
         Scene scene = this.delegate;
         scene.stageIndex = index;
         scene.commit();
      }

      this.delegate.buildScene();
      this.commit();
      return this;
   }

   @Override
   public final boolean isReady() {
      // The stage is ready only when both the delegate and this stage report ready.
      if (!this.delegate.isReady()) {
         return false;
      } else {
         return ready;
      }
   }

   @Override
   public final void refresh() {
      super.refresh();
      this.delegate.refresh();
   }
}
