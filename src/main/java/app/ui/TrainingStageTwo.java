/*
 * Builds and starts a scripted timeline for this scene in three parts: a looped intro, a cue with
 * a shake and a visibility swap, and a closing part that reverses the pan and the visibility
 * changes.
 */
package app.ui;

public final class TrainingStageTwo extends Scene {
   public TrainingStageTwo(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene buildScene() {
      // The looped part, delayed 0.4 seconds, pans from 0 to 0.8125, spawns and scrolls sprites,
      // spins and animates 358, and sets layer 16. Cue 19 then comes with a shake that shows 2 and
      // hides 1 and 0, followed by two more spawns, and all of this is combined with a wobble on
      // 16.
      ActorBuilder stage2 = NodeUtil.combineNodes(
         ChainHelper.createChain(0.6F)
            .also(playTrack(358))
            .then(pan(2, 0, 0.0F, 0.8125F, 0.075F))
            .then(spawnSprite((byte)2, (short)1458, 1, 14, 0.0F, 0.9375F, easing))
            .then(spawnSprite((byte)2, (short)1425, 2, 14, 0.0F, 0.9375F, easing))
            .then(spawnSprite((byte)2, (short)1376, 2, 14, 1000.0F, 0.0F, easing))
            .then(scrollTo(2, 0, 0.0F, 320.0F))
            .then(spin(358, 0, 9, 11, 0.5F, 360.0F))
            .then(fade(1, 0.4F))
            .then(animateSprite(-1, 358, 1, 11, 8, 0.5F))
            .then(animateSprite(-1, 358, 2, 11, 8, 0.5F))
            .then(setLayer(16, 1))
            .loop()
            .delay(0.4F)
            .group()
            .also(cue(19))
            .then(shake(2, 0, 8, 0.016F))
            .also(setVisible(2, true))
            .also(setVisible(1, false))
            .also(setVisible(0, false))
            .then(spawnSprite((byte)2, (short)1475, 2, 16, 0.0F, 0.9765625F, easing))
            .then(spawnSprite((byte)2, (short)1458, 1, 16, 166.66667F, 0.9375F, easing)),
         wobble(16, 2, 7, 0.016F, 0.032F, 0.19995117F, -0.19995117F)
      )
         .then(pan(2, 0, 0.8125F, 0.0F, 0.075F))
         .also(setVisible(1, true))
         .also(setVisible(0, true))
         .also(setVisible(2, false))
         .then(setLayer(16, 0))
         .then(fadeOut(0.4F))
         .end()
         .group()
         .end();
      // The timeline is stored in activeActor, bound to Director.notification and shown before
      // initScene runs; the closing pan swaps the opening pan's values, so it goes back from
      // 0.8125 to 0.
      this.activeActor = stage2;
      stage2.bind(Director.notification);
      Director.show(this.activeActor);
      this.initScene();
      return this;
   }
}
