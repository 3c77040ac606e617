/*
 * Builds the result scene's node tree and installs it. A 0.6 chain is built first: a pulse,
 * sprites, beams, four flashes from clip 488, a fade up to 0.75 and a tint on 16. That chain is
 * blended with a matching tint on 14, then with a spark, after which both tints run back from 0.75
 * to 0. An outer combineNodes adds a fade from 0.75 to 0. Pulses 14 and 16 given 0, a 0.6 scale
 * and wrapping finish the tree. build then sets the root's priority, passes it to Director,
 * attaches listeners and returns the loader.
 */
package app.ui;

public final class ResultSceneLoader extends Scene {
   public ResultSceneLoader(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene build() {
      super.root = NodeUtil.combineNodes(
            NodeBlend.blend(
               NodeBlend.blend(
                  ChainHelper.createChain(0.6F)
                     .add(this.createPulse(14, 1))
                     .add(this.createSprite((byte)2, (short)1763, 1, 14, 166.66667F, 0.9375F, super.layerSource))
                     .add(this.createBeam(1, 0, 320.0F, 1600.0F))
                     .add(this.createBeam(1, 1, 1280.0F, 480.0F))
                     .add(this.createSprite((byte)2, (short)1376, 1, 14, 2833.3333F, 0.0F, super.layerSource))
                     .add(this.createSprite((byte)2, (short)1517, 2, 14, 83.333336F, 0.78125F, super.layerSource))
                     .add(this.createBeam(2, 1, 560.0F, 640.0F))
                     .setAttribute(this.loadClip(488))
                     .add(this.createFlash(-1, 488, 0, 0, 8, 1.0F))
                     .add(this.createFlash(-1, 488, 2, 0, 8, 0.0F))
                     .add(this.createFlash(-1, 488, 1, 0, 8, 1.0F))
                     .add(this.createFlash(-1, 488, 3, 0, 8, 0.0F))
                     .add(this.createFade(4, 0, 0.0F, 0.75F, 0.05F))
                     .add(this.createTint(16, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(12684))),
                  this.createTint(14, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(12684)),
                  0.4F
               )
                  .add(this.createPulse(16, 1)),
               this.createSpark(16, 2, 13, 0.032F, 0.016F, 0.30004883F, 0.0F),
               1.6F
            )
               .add(this.createTint(16, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(12684)))
               .add(this.createTint(14, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(12684))),
            this.createFade(4, 0, 0.75F, 0.0F, 0.05F)
         )
         .add(this.createPulse(14, 0))
         .add(this.createPulse(16, 0))
         .setScale(0.6F)
         .wrapGroup()
         .endGroup()
         .wrapGroup();
      // super.root must hold the finished tree before its priority is set and it is passed to
      // Director.
      super.root.setPriority(Director.defaultLayer);
      Director.setScene(super.root);
      this.attachListeners();
      return this;
   }
}
