/*
 * Battle animation for one unit. build combines sprite and cue sequences using resource 604 with a
 * pan of layer 16, then plays the timeline through Director and finishes.
 */
package app.ui;

public final class ParticleSceneC extends Scene {
   public ParticleSceneC(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // The first part sets flag 18 and preloads 604 before its sprites, and the second repeats
      // cue 1420 four times before turning layer 16 on for the pan. The final steps undo this
      // setup with fadeIn, flag 18 false and layer 16 back to 0, so any setup added here needs a
      // matching reset.
      timeline = NodeUtil.combineNodes(
            NodeUtil.combineNodes(
                  ActorBuilder.create()
                     .begin()
                     .add(fadeOut(0, 0.4F))
                     .end()
                     .begin()
                     .add(cue((byte)2, (short)1473, 1, 14, 0.0F, 0.8984375F, subject))
                     .add(cue((byte)2, (short)1509, 2, 14, 666.6667F, 0.9375F, subject))
                     .with(setFlag(18, true))
                     .with(preload(604))
                     .add(sprite(-1, 604, 0, 9, 8, 0.5F))
                     .add(sprite(-1, 604, 2, 9, 8, 0.5F))
                     .add(sprite(-1, 604, 3, 9, 8, 0.5F)),
                  sprite(-1, 604, 4, 9, 8, 0.5F)
               )
               .add(fadeOut(1, 0.4F))
               .end()
               .begin()
               .add(cue((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, subject))
               .add(cue((byte)2, (short)1420, 1, 16, 83.333336F, 0.9375F, subject))
               .add(cue((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, subject))
               .add(cue((byte)2, (short)1420, 1, 16, 250.0F, 0.9375F, subject))
               .add(sprite(-1, 604, 1, 11, 8, 0.5F))
               .add(setLayer(16, 1)),
            panLayer(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)
         )
         .add(fadeIn(0.4F))
         .with(setFlag(18, false))
         .add(setLayer(16, 0))
         .end()
         .begin()
         .end();
      // Attaches, plays and finishes in one call, then returns this.
      timeline.attachTo(Director.stage);
      Director.play(timeline);
      finish();
      return this;
   }
}
