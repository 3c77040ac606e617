/*
 * Builds and starts a timeline in two parts. First, target 14 is shown and lock 18 is set, and
 * target 14 moves while four frames of sprite 218 play and effects 1897 and 1511 fire. After a 1.0
 * pause it moves back while target 16 appears, scales from 0 to 0.75, drifts and scales back.
 * After a 0.4 delay and a 0.12 pause, the lock is cleared and both targets are hidden.
 */
package app.ui;

public final class CharacterLayoutC extends Scene {
   public CharacterLayoutC(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildScene() {
      // The nested NodeBlend.blend calls each merge one step into the chain, at offsets 0.4, 1.4,
      // 1.6 and 2.04 in turn: the fifth sprite frame, the 1376 effect, the offset for target 2 and
      // the drift for target 16.
      this.timeline = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().beginGroup().add(fadeStep(0, 0.4F)).add(effectStep((byte)2, (short)1897, 1, 14, 500.0F, 0.46875F, actor)).add(effectStep((byte)2, (short)1511, 2, 14, 0.0F, 0.9921875F, actor)).add(effectStep((byte)2, (short)1511, 2, 14, 833.3333F, 0.9921875F, actor)).add(visibilityStep(14, 1)).addAction(lockStep(18, true)).add(moveStep(14, 2, 1, 0.016F, 0.192F, 0.30004883F, -0.30004883F)).addAction(useSprite(218)).add(frameStep(-1, 218, 3, 9, 8, 0.0F)).add(frameStep(-1, 218, 1, 11, 8, 0.0F)).add(frameStep(-1, 218, 4, 9, 8, 0.0F)), frameStep(-1, 218, 5, 9, 11, 0.0F), 0.4F).add(fadeStep(0, 1.0F)).endGroup().endGroup().pause().duration(1.0F).beginGroup().add(fadeStep(1, 0.8F)).add(moveStep(14, 2, 1, 0.016F, 0.08F, -0.30004883F, 0.30004883F)).add(effectStep((byte)2, (short)1511, 1, 16, 500.0F, 0.9921875F, actor)).add(effectStep((byte)2, (short)1897, 2, 16, 500.0F, 0.9921875F, actor)), effectStep((byte)2, (short)1376, 2, 16, 1666.6666F, 0.0F, actor), 1.4F).add(frameStep(-1, 218, 2, 11, 8, 0.0F)), offsetStep(2, 1, 320.0F, 400.0F), 1.6F).add(visibilityStep(16, 1)).add(scaleStep(16, 0.75F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767))), driftStep(16, 2, 8, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.04F), scaleStep(16, 0.75F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767))).add(delayStep(0.4F)).pause().duration(0.12F).beginGroup().addAction(lockStep(18, false)).add(visibilityStep(14, 0)).add(visibilityStep(16, 0)).endGroup().endGroup().endGroup().beginGroup().endGroup();
      this.timeline.attachTo(Director.root);
      Director.start(this.timeline);
      this.finishBuild();
      return this;
   }
}
