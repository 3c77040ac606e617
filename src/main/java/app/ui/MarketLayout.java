/*
 * Scene that, when buildLayout is called, builds a fixed animation timeline for a unit, starts it
 * and then activates itself.
 */
package app.ui;

public final class MarketLayout extends Scene {
   public MarketLayout(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildLayout() {
      // The first group fades in step 18 alongside a 0.4 pause. The second shows 282 with two
      // sprites, two labels and two moves, merged with a third label starting at 1000. It then
      // fades out alongside a 0.4 delay. A last, empty group closes the chain.
      ActorBuilder builder = NodeUtil.combineNodes(ActorBuilder.create()
         .open()
         .then(this.fadeStep(18, true))
         .also(this.pauseStep(0, 0.4F))
         .close()
         .open()
         .then(this.showStep(282))
         .also(this.spriteStep(-1, 282, 0, 9, 8, 0.375F))
         .also(this.spriteStep(-1, 282, 1, 9, 8, 0.375F))
         .also(labelStep((byte)2, (short)1474, 1, 14, 0.0F, 0.9375F, super.skin))
         .also(labelStep((byte)2, (short)1418, 3, 14, 0.0F, 0.859375F, super.skin))
         .also(this.moveStep(1, 0, 0.0F, 800.0F))
         .also(this.moveStep(3, 0, 0.0F, 800.0F)),
         labelStep((byte)2, (short)1376, 3, 14, 1000.0F, 0.0F, super.skin)
      ).then(this.fadeStep(18, false))
         .also(this.delayStep(0.4F))
         .close()
         .open()
         .close();
      // The timeline is kept on the scene, attached to the stage and then run. Activation follows,
      // and the scene returns itself.
      this.timeline = builder;
      builder.attach(Director.stage);
      Director.run(this.timeline);
      this.activate();
      return this;
   }
}
