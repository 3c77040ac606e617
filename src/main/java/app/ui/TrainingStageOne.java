/*
 * Builds and starts a scripted actor timeline for this scene, and buildScene returns the scene
 * itself.
 */
package app.ui;

public final class TrainingStageOne extends Scene {
   public TrainingStageOne(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene buildScene() {
      // One group chains a fade, 548, two rounds of paired sprite spawns each followed by a
      // scroll, two animateSprite steps with 548, a layer-16 tint and setLayer(16, 1), looped
      // after a 1.6 second delay. combineNodes pairs it with the opposite tint, from 0.625 back to
      // 0, and then setLayer(16, 0) and fadeOut close the timeline.
      ActorBuilder training = NodeUtil.combineNodes(
         ActorBuilder.create()
            .group()
            .then(fade(1, 0.4F))
            .also(playTrack(548))
            .then(spawnSprite((byte)2, (short)1480, 1, 16, 0.0F, 0.859375F, easing))
            .then(spawnSprite((byte)2, (short)1376, 1, 16, 1833.3334F, 0.0F, easing))
            .then(scrollTo(1, 1, 1280.0F, 480.0F))
            .then(spawnSprite((byte)2, (short)1480, 2, 16, 500.0F, 0.859375F, easing))
            .then(spawnSprite((byte)2, (short)1376, 2, 16, 1833.3334F, 0.0F, easing))
            .then(scrollTo(2, 1, 1280.0F, 480.0F))
            .then(animateSprite(-1, 548, 0, 11, 8, 0.25F))
            .then(animateSprite(-1, 548, 1, 11, 8, 0.25F))
            .then(tint(16, 0.5F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(0)))
            .then(setLayer(16, 1))
            .loop()
            .delay(1.6F)
            .group(),
         tint(16, 0.5F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(0))
      )
         .then(setLayer(16, 0))
         .then(fadeOut(0.4F))
         .end()
         .group()
         .end();
      // The timeline is stored in activeActor first, then bound to Director.notification and shown
      // before initScene runs.
      this.activeActor = training;
      training.bind(Director.notification);
      Director.show(this.activeActor);
      this.initScene();
      return this;
   }
}
