/*
 * Builds and starts a two-part target animation. A chain created with 0.6 places one sprite, which
 * is merged with a layer 14 wobble and faded in. The next step places a second sprite, preloads
 * effect 1000 and emits it from two slots on raised layer 16 under a matching wobble, then fades
 * out and resets the layer.
 */
package app.ui;

public final class StageBuilderThree extends Scene {
   public StageBuilderThree(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      timeline = NodeUtil.combineNodes(
            NodeUtil.combineNodes(
                  ChainHelper.createChain(0.6F).add(sprite((byte) 2, (short) 1507, 1, 14, 0.0F, 0.8984375F, targetAnchor)),
                  wobble(14, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)
               )
               .add(fadeIn(1, 0.3F))
               .endStep()
               .beginStep()
               .add(sprite((byte) 2, (short) 1508, 2, 16, 0.0F, 0.9375F, targetAnchor))
               .addEvent(preloadEffect(1000))
               .add(setLayer(16, 1))
               .add(emitEffect(-1, 1000, 0, 11, 8, 0.5F))
               .add(emitEffect(-1, 1000, 1, 11, 8, 0.5F)),
            wobble(16, 2, 1, 0.032F, 0.048F, 0.19995117F, -0.19995117F)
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
