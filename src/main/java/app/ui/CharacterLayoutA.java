/*
 * Builds this scene's animation timeline, attaches it to the director's root and starts it. A
 * first group moves, offsets and adds effects, then a fade and a 0.2 pause follow. Sprite 196 then
 * plays three frames while target 16 is shown, moved and given an effect, and after 0.4 it is
 * hidden again.
 */
package app.ui;

public final class CharacterLayoutA extends Scene {
   public CharacterLayoutA(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildScene() {
      // Each outer NodeUtil.combineNodes wraps the chain built so far with one more step: the
      // inner one adds the offsetStep for target 1, and the outer one adds the effect with id
      // 1705.
      this.timeline = NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().beginGroup().add(moveStep(14, 2, 1, 0.032F, 0.064F, 0.100097656F, 0.30004883F)).add(effectStep((byte)2, (short)1426, 2, 14, 0.0F, 0.703125F, actor)).add(effectStep((byte)2, (short)1463, 1, 14, 0.0F, 0.859375F, actor)).add(effectStep((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, actor)).add(offsetStep(1, 0, 0.0F, 1120.0F)), offsetStep(1, 1, 800.0F, 320.0F)).add(fadeStep(1, 0.4F)).pause().duration(0.2F).beginGroup().addAction(useSprite(196)).add(frameStep(-1, 196, 0, 11, 8, 0.5F)).add(frameStep(-1, 196, 1, 11, 8, 0.5F)).add(frameStep(-1, 196, 2, 11, 8, 0.5F)).add(visibilityStep(16, 1)).add(moveStep(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)), effectStep((byte)2, (short)1705, 2, 16, 0.0F, 0.9375F, actor)).add(delayStep(0.4F)).add(visibilityStep(16, 0)).endGroup().beginGroup().endGroup();
      this.timeline.attachTo(Director.root);
      Director.start(this.timeline);
      this.finishBuild();
      return this;
   }
}
