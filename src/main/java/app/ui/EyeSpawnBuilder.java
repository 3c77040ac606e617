/*
 * Builds a one-step frozen spark effect labelled spawn_eye and installs it as the director's root
 * at the fade speed.
 */
package app.ui;

public final class EyeSpawnBuilder extends Scene {
   public EyeSpawnBuilder(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder chain = ActorBuilder.create().freeze().then(this.spark((byte)2, (short)1509, 1, 14, 250.0F, 1.0F, this.sparkTexture)).withLabel(this.namedLabel("spawn_eye")).build();
      this.rootNode = chain;
      chain.setSpeed(Director.fadeSpeed);
      Director.setRoot(this.rootNode);
      this.initialize();
      return this;
   }

   @Override
   public final boolean isRepeatable(boolean value) {
      return false;
   }
}
