/*
 * Short battle animation for one unit. build blends three cue calls and several sprites of
 * resource 443 between a fadeOut and a fadeIn, then plays the timeline through Director and
 * finishes.
 */
package app.ui;

public final class ParticleSceneB extends Scene {
   public ParticleSceneB(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // Two nested blends, at 0.32 and 1.12, each add one sprite, and the result is combined with
      // a fourth sprite. The opening fadeOut is balanced by the closing fadeIn, and the id passed
      // to preload must match the one the sprites use.
      timeline = NodeUtil.combineNodes(
         NodeBlend.blend(
            NodeBlend.blend(
               ActorBuilder.create()
                  .begin()
                  .add(fadeOut(0, 0.4F))
                  .end()
                  .begin()
                  .add(cue((byte)2, (short)1472, 1, 14, 333.33334F, 0.9921875F, subject))
                  .add(cue((byte)2, (short)1433, 2, 14, 1166.6666F, 0.9921875F, subject))
                  .add(cue((byte)2, (short)1473, 1, 14, 1166.6666F, 0.546875F, subject))
                  .with(preload(443))
                  .add(sprite(-1, 443, 2, 9, 8, 0.375F)),
               sprite(-1, 443, 0, 9, 8, 0.5F),
               0.32F
            ),
            sprite(-1, 443, 1, 9, 8, 0.5F),
            1.12F
         ),
         sprite(-1, 443, 3, 9, 8, 0.5F)
      )
         .add(fadeIn(0.4F))
         .end()
         .begin()
         .end();
      timeline.attachTo(Director.stage);
      Director.play(timeline);
      finish();
      return this;
   }
}
