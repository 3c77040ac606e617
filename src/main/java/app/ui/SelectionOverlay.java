/*
 * Plays a selection effect for its owner unit: an optional highlight actor placed near the unit's
 * body, a sound, and per-model tweens that set each quad's color, then over 1.2 seconds move it
 * down by 0.5, scale it to zero and animate its alpha. When enabled, the highlight is added to the
 * director's actors in build and removed by the callback that ends the sequence. isVisible and
 * canActivate gate the overlay on enabled, the open state and whether a world exists.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SelectionOverlay extends Scene {
   public Unit3 owner;
   public AnimationActor highlight;
   public boolean enabled = true;

   public SelectionOverlay(Unit3 ownerUnit) {
      super(ownerUnit);
      this.owner = ownerUnit;
   }

   /**
    * Runs as the last node of the sequence; it removes the highlight only while a director exists
    * and enabled is still true, so clearing enabled before the end leaves the actor in place.
    */
   private void onHighlightRemoved(int index, Tween tween) {
      Director battle = this.director;
      if (battle != null && this.enabled) {
         battle.actors.remove(this.highlight);
      }
   }

   @Override
   public final boolean isVisible() {
      // A disabled overlay always reports visible; an enabled one defers to the inherited visible
      // flag.
      return !this.enabled ? true : this.visible;
   }

   @Override
   public final Scene build() {
      if (this.enabled) {
         // Takes frame 10 of the owner's appearance frames, so that array needs at least 11
         // entries.
         this.highlight = AnimationActor.fromTexture(this.director.assets.framesFor(this.owner.appearance())[10]);
         this.director.actors.add(this.highlight);
      }

      QuadModel[] models = this.owner.models;
      this.builder = ActorBuilder.create();
      this.builder.delay(0.25F);
      Vector3 slotCenter = this.owner.body.translation;
      Vector3 center = Vectors.resolve(slotCenter, slotCenter);
      this.builder.add(sound((short) 1383));
      // Skipped when no highlight was ever created, as when enabled was false at every build.
      if (this.highlight != null) {
         this.builder
            .add(
               NodeFactory.of(4, this.highlight).position(center.x - 0.1F, center.y - 0.45F, center.z - 0.05F)
            )
            .add(NodeFactory.of(7, this.highlight).scale(0.5F, 0.5F));
      }

      this.builder.begin();

      for (QuadModel quad : models) {
         this.builder
            .add(NodeFactory.of(8, quad).color(1.0F, 1.0F, 1.0F, 1.0F))
            .add(NodeFactory.of(10, quad).color(1.0F, 1.0F, 1.0F, 0.0F))
            .next()
            .begin()
            .add(NodeFactory.timed(quad, 4, 1.2F).position(quad.translation.x, quad.translation.y - 0.5F, quad.translation.z))
            .add(NodeFactory.timed(quad, 7, 1.2F).scale(0.0F, 0.0F))
            .add(NodeFactory.timed(quad, 11, 1.2F).alpha(1.0F))
            .end()
            .end();
      }

      this.builder.end();
      this.builder.add(NodeFactory.callback(this::onHighlightRemoved));
      this.builder.start(this.director.scheduler);
      this.finishBuild();
      return this;
   }

   @Override
   public final boolean canActivate(boolean active) {
      // Without a world nothing activates; otherwise a request is granted only when it matches the
      // current state, active while open or inactive while closed.
      if (GameClient.world == null) {
         return false;
      } else if (this.isOpen() && active) {
         return true;
      } else {
         return !this.isOpen() && !active;
      }
   }
}
