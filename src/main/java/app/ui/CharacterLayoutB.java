/*
 * Builds and starts a timeline that fades in, swaps two alpha layers, clears flags 0 and 1 and
 * sets flag 2. It then shows target 14 with eight copies of effect 1475, spaced every 166.67 units
 * up to 1166.67, three frames of sprite 285, and a scale from 0 to 0.75. The closing steps undo
 * this in reverse: the scale returns to 0, the alpha layers swap back, the flags are restored,
 * target 14 is hidden and a 0.4 delay ends the group.
 */
package app.ui;

public final class CharacterLayoutB extends Scene {
   public CharacterLayoutB(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildScene() {
      // NodeBlend.blend runs the drift for target 14 against the chain at 0.48. Layer 2 goes from
      // 0 to 1 at the start and from 1 to 0 at the end, while layer 3 does the opposite, so each
      // layer ends where it began.
      this.timeline = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create().beginGroup().add(fadeStep(0, 0.4F)), alphaStep(2, 0, 0.0F, 1.0F, 0.05F)).add(alphaStep(3, 0, 1.0F, 0.0F, 0.025F)).addAction(layerStep(14)).add(spinStep(2, 0, 8, 0.016F)).addAction(flagStep(1, false)).addAction(flagStep(0, false)).addAction(flagStep(2, true)).add(visibilityStep(14, 1)).add(effectStep((byte)2, (short)1475, 2, 14, 166.66667F, 0.78125F, actor)).add(effectStep((byte)2, (short)1475, 1, 14, 333.33334F, 0.703125F, actor)).add(effectStep((byte)2, (short)1475, 2, 14, 500.0F, 0.7421875F, actor)).add(effectStep((byte)2, (short)1475, 1, 14, 666.6667F, 0.78125F, actor)).add(effectStep((byte)2, (short)1475, 2, 14, 833.3333F, 0.703125F, actor)).add(effectStep((byte)2, (short)1475, 1, 14, 1000.0F, 0.7421875F, actor)).add(effectStep((byte)2, (short)1475, 1, 14, 1166.6666F, 0.9921875F, actor)).add(effectStep((byte)2, (short)1475, 2, 14, 1166.6666F, 0.9921875F, actor)).addAction(useSprite(285)).add(frameStep(-1, 285, 1, 9, 8, 0.5F)).add(frameStep(-1, 285, 2, 9, 8, 0.5F)).add(frameStep(-1, 285, 3, 9, 8, 0.5F)).add(scaleStep(14, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(12))), driftStep(14, 2, 12, 0.0F, 0.032F, 0.5F, 0.0F), 0.48F).add(driftStep(16, 2, 3, 0.0F, 0.032F, 0.5F, 0.0F)), scaleStep(14, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(12))), alphaStep(3, 0, 0.0F, 1.0F, 0.05F)).add(alphaStep(2, 0, 1.0F, 0.0F, 0.025F)).addAction(flagStep(1, true)).addAction(flagStep(0, true)).addAction(flagStep(2, false)).add(visibilityStep(14, 0)).add(delayStep(0.4F)).endGroup().beginGroup().endGroup();
      this.timeline.attachTo(Director.root);
      Director.start(this.timeline);
      this.finishBuild();
      return this;
   }
}
