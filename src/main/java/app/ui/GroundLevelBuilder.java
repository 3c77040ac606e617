/*
 * Builds and starts a cutscene: a short pause, then a group of timed sounds, camera moves, a flag
 * and an animated actor combined with a particle node, followed by a tint and flag(16, 0). The
 * finished tree is bound to the shared stage and played.
 */
package app.ui;

public final class GroundLevelBuilder extends Scene {
   public GroundLevelBuilder(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder builder = ActorBuilder.create().begin().add(pause(1, 0.4F));
      // combineNodes takes the sound and camera group plus the particle node, and the chain
      // continues on its result, so the tint and flag(16, 0) come after the combined group.
      ActorBuilder result = NodeUtil.combineNodes(builder.end().begin().add(sound((byte)2, (short)1475, 2, 16, 0.0F, 0.703125F, ptr)).add(sound((byte)2, (short)1475, 2, 16, 666.6667F, 0.703125F, ptr)).add(sound((byte)2, (short)1475, 2, 16, 833.3333F, 0.703125F, ptr)).add(sound((byte)2, (short)1475, 2, 16, 1166.6666F, 0.703125F, ptr)).add(sound((byte)2, (short)1475, 2, 16, 1333.3334F, 0.703125F, ptr)).add(sound((byte)2, (short)1416, 1, 16, 0.0F, 0.9765625F, ptr)).add(sound((byte)2, (short)1418, 3, 16, 0.0F, 0.9921875F, ptr)).add(sound((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, ptr)).add(sound((byte)2, (short)1376, 2, 16, 1833.3334F, 0.0F, ptr)).add(sound((byte)2, (short)1376, 3, 16, 1833.3334F, 0.0F, ptr)).add(cameraMove(3, 1, 1280.0F, 320.0F)).add(cameraMove(2, 1, 960.0F, 800.0F)).add(cameraMove(1, 1, 960.0F, 800.0F)).add(flag(16, 1)).attach(actor(256)).add(animate(-1, 256, 0, 11, 8, 0.0F)).add(animate(-1, 256, 1, 11, 8, 0.0F)), particles(16, 2, 9, 0.016F, 0.032F, 0.30004883F, 0.0F)).add(tint(0.4F)).add(flag(16, 0)).end().begin().end();
      this.root = result;
      result.bind(Director.stage);
      Director.play(this.root);
      this.activate();
      return this;
   }
}
