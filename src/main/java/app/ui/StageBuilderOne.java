/*
 * Builds and starts an animation at the user's anchor. It fades in, places a sprite, and tints
 * layer 16 toward 0.75. After a 0.6 delay, it emits effect 1008 from three slots, shakes, moves,
 * and raises layer 16. The second step tints layer 16 back to 0, resets the layer and fades out.
 */
package app.ui;

public final class StageBuilderOne extends Scene {
   public StageBuilderOne(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      timeline = ActorBuilder.create()
         .beginStep()
         .add(fadeIn(1, 0.5F))
         .add(sprite((byte) 2, (short) 1534, 2, 14, 0.0F, 0.625F, userAnchor))
         .addEvent(preloadEffect(1008))
         .add(tint(16, 0.25F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(31)))
         .delay(0.6F)
         .add(emitEffect(-1, 1008, 0, 11, 8, 0.5F))
         .add(emitEffect(-1, 1008, 1, 11, 8, 0.5F))
         .add(emitEffect(-1, 1008, 2, 11, 8, 0.5F))
         .add(shake(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F))
         .add(move(1, 1, 320.0F, 480.0F))
         .delay(0.6F)
         .add(setLayer(16, 1))
         .endStep()
         .beginStep()
         .add(tint(16, 0.25F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31)))
         .add(setLayer(16, 0))
         .add(fadeOut(0.25F))
         .endStep();
      // The timeline plays from the director root, and build returns this scene.
      timeline.attachTo(Director.root);
      Director.play(timeline);
      this.start();
      return this;
   }
}
