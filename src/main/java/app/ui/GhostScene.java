/*
 * Builds a scene whose root is a single group holding the "type_override_ghost" label, attaches it
 * to the Director's default layer, and never blocks, whatever argument isBlocking gets.
 */
package app.ui;

public final class GhostScene extends Scene {
   public GhostScene(Unit3 config) {
      super(config);
   }

   @Override
   public final boolean isBlocking(boolean blocking) {
      return false;
   }

   @Override
   public final Scene build() {
      ActorBuilder builder = ActorBuilder.create().endGroup().with(label("type_override_ghost")).pop();
      this.root = builder;
      // The theme is set and the root handed to the Director before initScene, the same order
      // ParticleScene uses.
      builder.setTheme(Director.defaultLayer);
      Director.setScene(this.root);
      this.initScene();
      return this;
   }
}
