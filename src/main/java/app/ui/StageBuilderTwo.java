/*
 * Builds and starts a target animation. A chain created with 0.6 preloads effect 210, places and
 * moves sprites, and adds three copies of sprite 1420 spaced 166.67 apart. NodeBlend blends this
 * chain with an emitter of effect 210 using 0.2. The animation then fades in, emits from a second
 * slot, raises layer 16 under a merged wobble, fades out and resets the layer before an empty
 * closing step.
 */
package app.ui;

public final class StageBuilderTwo extends Scene {
   public StageBuilderTwo(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      timeline = NodeUtil.combineNodes(
            NodeBlend.blend(
                  ChainHelper.createChain(0.6F)
                     .addEvent(preloadEffect(210))
                     .add(sprite((byte) 2, (short) 1445, 1, 14, 0.0F, 0.8984375F, targetAnchor))
                     .add(sprite((byte) 2, (short) 1376, 1, 14, 833.3333F, 0.0F, targetAnchor))
                     .add(move(1, 0, 0.0F, 640.0F))
                     .add(move(1, 1, 480.0F, 320.0F))
                     .add(sprite((byte) 2, (short) 1420, 2, 16, 166.66667F, 0.859375F, targetAnchor))
                     .add(sprite((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.859375F, targetAnchor))
                     .add(sprite((byte) 2, (short) 1420, 2, 16, 500.0F, 0.859375F, targetAnchor)),
                  emitEffect(-1, 210, 1, 9, 11, 0.5F),
                  0.2F
               )
               .add(fadeIn(1, 0.4F))
               .add(emitEffect(-1, 210, 0, 11, 11, 0.5F))
               .add(setLayer(16, 1)),
            wobble(16, 2, 3, 0.016F, 0.032F, 0.30004883F, -0.19995117F)
         )
         .add(fadeOut(0.4F))
         .add(setLayer(16, 0))
         .endStep()
         .beginStep()
         .endStep();
      // The timeline plays from the director root, and build returns this scene.
      timeline.attachTo(Director.root);
      Director.play(timeline);
      this.start();
      return this;
   }
}
