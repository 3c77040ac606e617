/*
 * Battle animation for one unit. build assembles a timeline of fades, layer switches, cue calls
 * and sprites from nested builder chains. It then attaches the timeline to Director's stage, plays
 * it and finishes the scene.
 */
package app.ui;

public final class ParticleSceneA extends Scene {
   public ParticleSceneA(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // The innermost chain is blended with a sprite at 1.2, that result with another sprite at
      // 1.6, and the whole is combined with a scroll of layer 16. Setup and teardown come in pairs
      // that must stay matched when editing: layers 14 and 16 go to 1 and later back to 0, flag 18
      // goes true then false, the tween on 4 runs from 0.0 to 0.8125 and back, and the opening
      // fadeOut is undone by the closing fadeIn. Resource 581 is preloaded before the sprites that
      // use it.
      timeline = NodeUtil.combineNodes(
         NodeBlend.blend(
            NodeBlend.blend(
                  ActorBuilder.create()
                     .begin()
                     .add(fadeOut(0, 0.4F))
                     .add(setLayer(14, 1))
                     .add(tween(4, 0, 0.0F, 0.8125F, 0.025F))
                     .with(setFlag(18, true))
                     .with(preload(581))
                     .add(cue((byte)2, (short)1445, 1, 14, 0.0F, 0.859375F, subject))
                     .add(cue((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, subject))
                     .add(moveSprite(1, 0, 0.0F, 1120.0F))
                     .add(cue((byte)2, (short)1425, 2, 14, 1166.6666F, 0.859375F, subject))
                     .add(cue((byte)2, (short)1376, 2, 14, 2833.3333F, 0.0F, subject))
                     .add(moveSprite(2, 1, 2240.0F, 480.0F))
                     .add(cue((byte)2, (short)1407, 1, 14, 1166.6666F, 0.8984375F, subject))
                     .add(cue((byte)2, (short)1376, 1, 14, 2833.3333F, 0.0F, subject))
                     .add(cue((byte)2, (short)1460, 2, 16, 1666.6666F, 0.9921875F, subject))
                     .add(cue((byte)2, (short)1460, 2, 16, 1766.6666F, 0.9921875F, subject))
                     .add(cue((byte)2, (short)1460, 2, 16, 1866.6666F, 0.9921875F, subject))
                     .add(cue((byte)2, (short)1460, 2, 16, 1966.6666F, 0.9921875F, subject))
                     .add(moveSprite(1, 0, 0.0F, 1600.0F))
                     .add(moveSprite(1, 1, 2240.0F, 480.0F))
                     .add(sprite(-1, 581, 1, 9, 8, 0.5F))
                     .add(sprite(-1, 581, 2, 9, 8, 0.5F)),
                  sprite(-1, 581, 3, 9, 8, 0.5F),
                  1.2F
               )
               .add(fadeOut(1, 0.8F)),
            sprite(-1, 581, 0, 9, 11, 0.5F),
            1.6F
         )
            .add(setLayer(16, 1)),
         scrollLayer(16, 2, 14, 0.032F, 0.016F, 0.30004883F, 0.0F)
      )
         .add(tween(4, 0, 0.8125F, 0.0F, 0.025F))
         .with(setFlag(18, false))
         .add(setLayer(16, 0))
         .add(setLayer(14, 0))
         .add(fadeIn(0.4F))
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
