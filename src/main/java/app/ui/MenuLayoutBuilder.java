/*
 * Scripts a timed two-layer menu animation as one actor sequence, then starts it on the director's
 * scheduler and attaches it. build needs director to be set, stores the sequence in builder before
 * starting it, and calls finishBuild last.
 */
package app.ui;

public final class MenuLayoutBuilder extends Scene {
   public MenuLayoutBuilder(Unit3 ownerUnit) {
      super(ownerUnit);
   }

   @Override
   public final Scene build() {
      // Stages are split by next().delay(0.6F): the first fades layer 1 and pairs moves and sound
      // cues for layers 1 and 2, the second moves both layers on and switches back to layer 0, and
      // the last runs the closing fades and fadeOut. Each combineNodes call pairs the stage just
      // opened by begin() with the fade passed as its second argument. The empty begin().end()
      // closes the sequence.
      ActorBuilder sequence = NodeUtil.combineNodes(
            NodeUtil.combineNodes(
                  ActorBuilder.create()
                     .begin()
                     .include(layerFade(1, 0.4F))
                     .end()
                     .begin()
                     .add(image(678))
                     .include(fade(16, 0.25F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(32767)))
                     .include(soundCue((byte)2, (short)1450, 1, 16, 0.0F, 0.9921875F, soundTarget))
                     .include(moveLayer(1, 0, 0.0F, 480.0F))
                     .include(moveLayer(1, 1, 400.0F, 160.0F))
                     .include(soundCue((byte)2, (short)1376, 1, 16, 666.6667F, 0.0F, soundTarget))
                     .include(soundCue((byte)2, (short)1450, 2, 16, 483.33334F, 0.3125F, soundTarget))
                     .include(moveLayer(2, 0, 464.0F, 480.0F))
                     .include(moveLayer(2, 1, 896.0F, 320.0F))
                     .include(soundCue((byte)2, (short)1376, 2, 16, 1166.6666F, 0.0F, soundTarget))
                     .include(animatedImage(-1, 678, 1, 11, 8, 0.25F))
                     .include(layerSwitch(16, 1))
                     .next()
                     .delay(0.6F)
                     .begin(),
                  fade(16, 0.25F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(32767))
               )
               .include(soundCue((byte)2, (short)1450, 1, 14, 333.33334F, 0.9921875F, soundTarget))
               .include(moveLayer(1, 0, 320.0F, 1920.0F))
               .include(moveLayer(1, 1, 320.0F, 1920.0F))
               .include(soundCue((byte)2, (short)1376, 1, 14, 2000.0F, 0.9921875F, soundTarget))
               .include(layerSwitch(16, 0))
               .include(animatedImage(-1, 678, 0, 9, 8, 0.25F))
               .include(layerFade(0, 0.4F))
               .next()
               .delay(0.6F)
               .begin(),
            fade(14, 0.25F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(32767))
         )
         .include(fade(14, 0.25F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(32767)))
         .include(fadeOut(0.4F))
         .end()
         .begin()
         .end();
      // start and attach use the same instance stored here; finishBuild comes only after the
      // sequence is running.
      this.builder = sequence;
      this.builder.start(this.director.scheduler);
      this.director.attach(this.builder);
      this.finishBuild();
      return this;
   }
}
