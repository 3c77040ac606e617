/*
 * Builds one timed action tree for the scene, attaches it to the Director's stage, schedules it
 * and starts the scene, then returns itself.
 */
package app.ui;

public final class SceneBuilderOne extends Scene {
   public SceneBuilderOne(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildScene() {
      // The first block delays 0.6, runs two play actions and a move, then calls visibleAction 14
      // with 1; it is combined with a fade from 0 to 0.75 and a tint in. That result is combined
      // with a play, followed by a tint out, a shake and visibleAction 16 with 1. The second block
      // repeats the play and tint in, combines with the shake, tints out, combines with the
      // reverse fade, calls visibleAction 16 and 14 with 0, and waits 0.6. The last block is
      // empty.
      this.root = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(
                                      ActorBuilder.create().begin()
                                              .then(this.delayAction(0, 0.6F))
                                              .then(this.playAction((byte)2, (short)1783, 2, 2, 0.0F, 0.3125F, easing))
                                              .then(this.playAction((byte)2, (short)1376, 2, 2, 2500.0F, 0.0F, easing))
                                              .then(this.moveAction(2, 1, 2080.0F, 320.0F))
                                              .then(this.visibleAction(14, 1)),
                                      this.fadeAction(4, 0, 0.0F, 0.75F, 0.05F))
                                      .then(this.tintAction(14, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767))),
                              this.playAction((byte)2, (short)1448, 1, 14, 0.0F, 0.9375F, easing))
                              .then(this.tintAction(14, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767)))
                              .then(this.shakeAction(16, 2, 2, 0.032F, 0.016F, 0.0F, 0.30004883F))
                              .then(this.visibleAction(16, 1))
                              .end()
                              .begin()
                              .then(this.playAction((byte)2, (short)1448, 1, 14, 0.0F, 0.9375F, easing))
                              .then(this.tintAction(14, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767))),
                      this.shakeAction(16, 2, 2, 0.032F, 0.016F, 0.0F, 0.30004883F))
                      .then(this.tintAction(14, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767))),
              this.fadeAction(4, 0, 0.75F, 0.0F, 0.05F))
              .then(this.visibleAction(16, 0))
              .then(this.visibleAction(14, 0))
              .delay(0.6F)
              .end()
              .begin()
              .end();
      // The tree is attached before it is scheduled, and start runs last, on the fully built root.
      this.root.attachTo(Director.stage);
      Director.schedule(this.root);
      this.start();
      return this;
   }
}
