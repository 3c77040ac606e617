/*
 * Builds and plays an intro scene as one action tree. It turns layer 18 on, loads bank 683 and
 * fades. It then places sprite 1489 on layer 1 and sprite 1445 on layer 2, each at x offsets 0,
 * 666.67 and 1333.33, with sprite 1376 at 2333.33. After moving layer 2, it runs a chain of
 * overlapping bank 683 animations.
 */
package app.ui;

public final class IntroScene4 extends Scene {
   public IntroScene4(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildScene() {
      // Animations are paired: 7 with 1 blended at 0.6, then 8 with 2 at 1.2, then 6 with 0
      // combined. Layer 16 is switched to mode 1 before it scrolls and set back to mode 0 after
      // the final pause, and only then is layer 18 toggled off.
      this.rootNode = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().begin().add(this.toggleLayer(18, true)).add(this.loadBank(683)).then(this.fadeScreen(1, 0.25F)).then(this.spriteAt((byte)2, (short)1489, 1, 16, 0.0F, 0.9921875F, this.spriteMode)).then(this.spriteAt((byte)2, (short)1489, 1, 16, 666.6667F, 0.9921875F, this.spriteMode)).then(this.spriteAt((byte)2, (short)1489, 1, 16, 1333.3334F, 0.9921875F, this.spriteMode)).then(this.spriteAt((byte)2, (short)1445, 2, 16, 0.0F, 0.9921875F, this.spriteMode)).then(this.spriteAt((byte)2, (short)1445, 2, 16, 666.6667F, 0.9921875F, this.spriteMode)).then(this.spriteAt((byte)2, (short)1445, 2, 16, 1333.3334F, 0.9921875F, this.spriteMode)).then(this.spriteAt((byte)2, (short)1376, 2, 16, 2333.3333F, 0.0F, this.spriteMode)).then(this.moveLayer(2, 0, 1280.0F, 960.0F)).then(this.moveLayer(2, 1, 1120.0F, 1120.0F)).then(this.animate(-1, 683, 7, 11, 8, 0.0F)), this.animate(-1, 683, 1, 11, 8, 0.0F), 0.6F).then(this.setLayerMode(16, 1)).then(this.scrollLayer(16, 2, 10, 0.016F, 0.032F, 0.30004883F, -0.100097656F)).then(this.animate(-1, 683, 8, 11, 8, 0.0F)), this.animate(-1, 683, 2, 11, 8, 0.0F), 1.2F).then(this.animate(-1, 683, 6, 11, 8, 0.0F)), this.animate(-1, 683, 0, 11, 8, 0.0F)).then(this.pause(0.4F)).then(this.setLayerMode(16, 0)).add(this.toggleLayer(18, false)).end().begin().end();
      this.rootNode.attachTo(Director.stage);
      Director.play(this.rootNode);
      this.finishBuild();
      return this;
   }
}
