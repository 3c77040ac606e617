/*
 * Scripts a scene and hands it to the Director. A chain with 0.6 timing spawns three actors, moves
 * the camera and shows layers 14 and 16. It animates and tints layer 14 around dialog 491, then
 * runs delayed branches that move layer 16 along a curve and hide both layers.
 */
package app.ui;

public final class PremiumScene extends Scene {
   public PremiumScene(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene buildScene() {
      // The two tint calls on layer 14 mirror each other, going from 0 to 0.75 before the dialog
      // line and from 0.75 back to 0 after it, both with colorFromRgb15(0).
      ActorBuilder builder = NodeBlend.blend(ChainHelper.createChain(0.6F)
            .add(spawnActor((byte)2, (short)1358, 1, 14, 166.66667F, 0.8984375F, config))
            .add(spawnActor((byte)2, (short)1714, 2, 16, 750.0F, 0.8984375F, config))
            .add(spawnActor((byte)2, (short)1376, 2, 16, 1500.0F, 0.0F, config))
            .add(cameraTo(2, 1, 1120.0F, 320.0F))
            .add(toggleLayer(14, 1))
            .add(toggleLayer(16, 1))
            .add(moveCurve(14, 3, 1, 0.016F, 0.064F, 0.60009766F, 0.0F))
            .add(tint(14, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(0)))
            .addAwaited(dialog(491)),
            dialogLine(-1, 491, 0, 9, 8, 0.4F), 0.4F)
            .add(tint(14, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(0)))
            .end().end().beginParallel().delay(0.6F).beginSequence().delay(0.6F)
            .add(moveCurve(16, 2, 2, 0.016F, 0.08F, 1.0F, 0.0F))
            .end().end().end().beginSequence().delay(0.6F)
            .add(toggleLayer(16, 0))
            .add(toggleLayer(14, 0))
            .end().beginSequence().end();
      // The built chain becomes the timeline, is attached under Director.root and is scheduled
      // before commit.
      this.timeline = builder;
      builder.attachTo(Director.root);
      Director.schedule(this.timeline);
      this.commit();
      return this;
   }
}
