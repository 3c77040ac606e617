/*
 * Builds and starts an animation on the target. It places two sprites at the target anchor,
 * preloads effect 364 and emits it from two slots, and raises layer 14. After a 0.2 delay, a layer
 * 16 wobble is merged in, then layer 14 drops back and an empty step closes the timeline.
 */
package app.ui;

public final class StageBuilderFive extends Scene {
   public StageBuilderFive(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      timeline = NodeUtil.combineNodes(
            ActorBuilder.create()
               .beginStep()
               .add(sprite((byte) 2, (short) 1435, 1, 14, 0.0F, 0.8984375F, targetAnchor))
               .add(sprite((byte) 2, (short) 1420, 1, 14, 333.33334F, 0.9375F, targetAnchor))
               .addEvent(preloadEffect(364))
               .add(emitEffect(-1, 364, 1, 11, 8, 0.5F))
               .add(emitEffect(-1, 364, 0, 11, 8, 0.5F))
               .add(setLayer(14, 1))
               .sync()
               .delay(0.2F)
               .beginStep(),
            wobble(16, 2, 1, 0.016F, 0.064F, 0.19995117F, -0.19995117F)
         )
         .add(setLayer(14, 0))
         .endStep()
         .beginStep()
         .endStep();
      // The timeline is attached to the director root before it plays, and build returns this
      // scene.
      timeline.attachTo(Director.root);
      Director.play(timeline);
      this.start();
      return this;
   }
}
