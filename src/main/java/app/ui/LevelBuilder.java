/*
 * Builds one looping actor chain of frame, fade, region, wait, move, tint, toggle, shake and delay
 * steps, then hands it to the Director.
 */
package app.ui;

public final class LevelBuilder extends Scene {
   public LevelBuilder(Unit3 config) { super(config); }

   @Override
   public final Scene build() {
      int spriteId = 391;
      float duration = 0.6F;
      ActorBuilder chain = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(ChainHelper.createChain(duration).then(frameStep((byte)2, (short)1492, 1, 14, 0.0F, 0.78125F, target)).then(frameStep((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, target)).then(fadeStep(1, 0, 0.0F, 800.0F)).then(frameStep((byte)2, (short)1491, 2, 16, 1166.6666F, 0.9375F, target)).with(resource(spriteId)).then(region(spriteId, 0, 9, 11, 0.5F, 0.0F)), region(spriteId, 1, 9, 11, 0.5F, 0.0F), 0.6F).then(waitStep(1, 0.4F)).then(moveStep(16, 2, 4, 0.032F, 0.032F, 0.5F, 0.0F)), tintStep(16, 1.0F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(31)), 1.2F).then(toggleStep(16, 1)), shakeStep(16, 2, 1, 0.048F, 0.032F, -0.100097656F, 0.100097656F)).then(tintStep(16, 1.0F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(31))).then(delayStep(0.4F)).then(toggleStep(16, 0)).end().loop().end();
      // The chain is stored, attached to Director.output and registered before finish(), and build
      // returns this scene.
      activeChain = chain;
      chain.attach(Director.output);
      Director.register(activeChain);
      finish();
      return this;
   }
}
