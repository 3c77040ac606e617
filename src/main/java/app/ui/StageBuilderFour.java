/*
 * Builds and starts a three-step target animation. After a 30-frame wait and showing actor 2, it
 * fades in, places and moves sprites, hides actors 0 and 1, spins, locks layers 14 and 16, and
 * shakes and wobbles layer 16. The second step fades out cross fade 4, resets layer 16, unlocks
 * both layers and fades out. The third step is empty.
 */
package app.ui;

public final class StageBuilderFour extends Scene {
   public StageBuilderFour(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // The nested combineNodes calls merge the opening chain with a cross fade, then a layer 16
      // wobble, then a second cross fade, before actors 0 and 1 are shown again. Layers 14 and 16
      // stay locked until the second step unlocks them.
      timeline = NodeUtil.combineNodes(
            NodeUtil.combineNodes(
                  NodeUtil.combineNodes(
                        ActorBuilder.create()
                           .beginStep()
                           .addEvent(waitFrames(30))
                           .addEvent(showActor(2, true)),
                        crossFade(4, 0, 0.0F, 1.0F, 0.05F)
                     )
                     .add(fadeIn(1, 0.4F))
                     .add(sprite((byte) 2, (short) 1920, 1, 16, 0.0F, 0.9921875F, targetAnchor))
                     .add(sprite((byte) 2, (short) 1376, 1, 16, 4166.6665F, 0.0F, targetAnchor))
                     .add(move(1, 1, 2400.0F, 640.0F))
                     .add(sprite((byte) 2, (short) 1497, 2, 16, 0.0F, 0.0F, targetAnchor))
                     .add(move(2, 1, 0.0F, 800.0F))
                     .add(move(2, 1, 1600.0F, 1600.0F))
                     .addEvent(showActor(0, false))
                     .addEvent(showActor(1, false))
                     .add(crossFade(3, 0, 1.0F, 0.0F, 0.05F))
                     .add(spin(4, 24, 0, 3.68F))
                     .addEvent(lockLayer(14, true))
                     .addEvent(lockLayer(16, true))
                     .addEvent(preloadEffect(705))
                     .add(setLayer(16, 1))
                     .add(shake(16, 2, 13, 0.0F, 0.096F, 2.0F, 0.0F)),
                  wobble(16, 2, 6, 0.032F, 0.064F, -0.30004883F, 0.30004883F)
               ),
            crossFade(4, 0, 0.0F, 1.0F, 0.05F)
         )
         .addEvent(showActor(0, true))
         .addEvent(showActor(1, true))
         .endStep()
         .beginStep()
         .add(crossFade(4, 0, 1.0F, 0.0F, 0.05F))
         .add(setLayer(16, 0))
         .addEvent(lockLayer(14, false))
         .addEvent(lockLayer(16, false))
         .add(fadeOut(0.4F))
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
