/*
 * Builds one scripted scene as a single timeline, which the director then plays. Cue and camera
 * steps come first. Actor 513 is then animated through a series of steps mixed in by
 * NodeBlend.blend. Layer 16 is faded up, given motion and a layer mode, and faded back. The scene
 * ends with the actor moving, a short delay and layer mode 0.
 */
package app.ui;

public final class PuzzleLevelBuilder extends Scene {

   public PuzzleLevelBuilder(Unit3 parent) {
      super(parent);
   }

   @Override
   public final Scene build() {
      // Each NodeBlend.blend call takes the chain built so far, one more animateActor step for
      // actor 513 and a weight. The weights rise from 0.1 to 0.8. Both fades of layer 16 use
      // colour 0 and run over 0.25, first from 0 to 0.8125 and then back to 0.
      ActorBuilder chain = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ChainHelper.createChain(0.6F)
            .append(cue((byte)2, (short)1455, 1, 14, 0.0F, 0.9375F, context))
            .append(cue((byte)2, (short)1407, 2, 14, 0.0F, 0.9375F, context))
            .append(cue((byte)2, (short)1376, 2, 14, 1333.3334F, 0.0F, context))
            .append(moveCamera(2, 1, 960.0F, 320.0F))
            .append(cue((byte)2, (short)1452, 1, 16, 500.0F, 0.9375F, context))
            .append(cue((byte)2, (short)1452, 1, 16, 666.6667F, 0.9375F, context))
            .append(cue((byte)2, (short)1452, 1, 16, 833.3333F, 0.9375F, context))
            .append(cue((byte)2, (short)1452, 1, 16, 1000.0F, 0.9375F, context))
            .attach(actor(513))
            .append(animateActor(513, 0, 9, 11, 0.5F, 0.0F))
            .append(animateActor(513, 1, 9, 11, 0.5F, 0.0F)), animateActor(513, 2, 9, 11, 0.5F, 240.0F), 0.1F),
            animateActor(513, 2, 9, 11, 0.5F, 240.0F), 0.2F).append(effect(1, 0.25F)),
            animateActor(513, 2, 9, 11, 0.5F, 240.0F), 0.3F),
            animateActor(513, 2, 9, 11, 0.5F, 240.0F), 0.4F).append(animateActor(513, 2, 9, 11, 0.5F, 240.0F))
            .append(layerMotion(16, 2, 10, 0.016F, 0.016F, 0.19995117F, 0.0F)),
            fadeLayer(16, 0.25F, 0.0F, 0.8125F, FixedPointUtil.colorFromRgb15(0)), 0.5F),
            animateActor(513, 2, 9, 11, 0.5F, 240.0F), 0.6F).append(setLayerMode(16, 1)),
            animateActor(513, 2, 9, 11, 0.5F, 240.0F), 0.8F)
            .append(fadeLayer(16, 0.25F, 0.8125F, 0.0F, FixedPointUtil.colorFromRgb15(0))),
            moveActor(-1, 513, 2, 11, 8, 0.5F)).append(delay(0.25F)).append(setLayerMode(16, 0)).end().toSequence().end();
      // The finished chain is stored as the timeline, attached to the director and only then
      // played. After that the scene activates itself and returns itself.
      timeline = chain;
      chain.attachTo(Director.instance);
      Director.play(timeline);
      this.activate();
      return this;
   }
}
