/*
 * Builds a scene's actor tree as one chain of builder steps and installs it as the Director's
 * root. An intro of sources, an emitter, a delay and a layer is combined with a sweep. It is
 * extended and blended with a ring at 0.64, then blended with two colour flows at 0.96 and 1.28.
 * Teardown steps that switch the sources and layers back off are then appended and the tree is
 * closed. load must run before the scene is used, because it is what sets root and calls
 * initialize.
 */
package app.ui;

public final class LevelLoader extends Scene {
   public LevelLoader(Unit3 owner) {
      super(owner);
   }

   @Override
   public final Scene load() {
      // combineNodes joins the opened builder chain with a separate sweep node, and the resulting
      // intro is extended by the next statement rather than copied.
      ActorBuilder intro = NodeUtil.combineNodes(
         ActorBuilder.create()
            .begin()
            .append(createSource(18, true))
            .add(createEmitter((byte)2, (short)1976, 1, 16, 0.0F, 0.9921875F, emitterTarget))
            .append(createDelay(38))
            .append(createLayer(2, true)),
         createSweep(4, 0, 0.0F, 0.8125F, 0.05F)
      );
      // The second argument is the node blended in and the last is the blend factor. The same
      // pattern repeats below with factors 0.96 and 1.28.
      ActorBuilder sequence = NodeBlend.blend(
         intro.add(createPulse(1, 0.4F))
            .append(createLayer(0, false))
            .append(createLayer(1, false))
            .add(createSweep(3, 0, 0.8125F, 0.0F, 0.05F))
            .add(createRamp(4, 0, 24, 2.88F))
            .append(createSource(14, true))
            .append(createSource(16, true))
            .add(createEmitter((byte)2, (short)1425, 1, 16, 333.33334F, 0.78125F, emitterTarget))
            .add(createEmitter((byte)2, (short)1376, 1, 16, 2666.6667F, 0.0F, emitterTarget))
            .add(createSpot(1, 0, 0.0F, 2240.0F))
            .add(createSpot(1, 1, 1920.0F, 640.0F))
            .add(createEmitter((byte)2, (short)1475, 2, 16, 666.6667F, 0.9921875F, emitterTarget))
            .add(createEmitter((byte)2, (short)1475, 2, 16, 833.3333F, 0.9765625F, emitterTarget))
            .add(createEmitter((byte)2, (short)1475, 2, 16, 1000.0F, 0.9921875F, emitterTarget))
            .add(createEmitter((byte)2, (short)1475, 2, 16, 1166.6666F, 0.9921875F, emitterTarget))
            .add(createEmitter((byte)2, (short)1475, 2, 16, 1333.3334F, 0.9921875F, emitterTarget))
            .add(createEmitter((byte)2, (short)1475, 2, 16, 1500.0F, 0.9921875F, emitterTarget))
            .add(createEmitter((byte)2, (short)1475, 2, 16, 1666.6666F, 0.9921875F, emitterTarget))
            .add(createEmitter((byte)2, (short)1475, 2, 16, 1833.3334F, 0.46875F, emitterTarget))
            .add(createEmitter((byte)2, (short)1475, 2, 16, 2000.0F, 0.3125F, emitterTarget))
            .append(createWait(639))
            .add(createBurst(16, 1)),
         createRing(16, 2, 6, 0.032F, 0.064F, -0.30004883F, 0.30004883F),
         0.64F
      );
      sequence = NodeBlend.blend(
         NodeBlend.blend(sequence, createFlow(16, 0.5F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31)), 0.96F),
         createFlow(16, 0.5F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31)),
         1.28F
      );
      // The final chain closes the begin opened on the intro with end, then adds an empty begin
      // and end pair before the result is stored in root.
      root = NodeUtil.combineNodes(
            NodeUtil.combineNodes(sequence, createFlow(16, 0.5F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31))),
            createSweep(3, 0, 0.0F, 0.9375F, 0.05F)
         )
         .append(createLayer(0, true))
         .append(createLayer(1, true))
         .add(createSweep(2, 0, 0.9375F, 0.0F, 0.05F))
         .add(createFlow(16, 0.5F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31)))
         .add(createBurst(16, 0))
         .append(createSource(14, false))
         .append(createSource(16, false))
         .add(createFade(0.4F))
         .add(createEmitter((byte)2, (short)1376, 1, 16, 0.0F, 0.0F, emitterTarget))
         .append(createSource(18, false))
         .end()
         .begin()
         .end();
      // Options must be applied before setRoot, and initialize runs only once the root is
      // installed.
      root.setOptions(Director.options);
      Director.setRoot(root);
      initialize();
      return this;
   }
}
