/*
 * Builds and starts a credits scene: a fade-in, two sprites on layers 14 and 16 that are moved and
 * scrolled, text loaded from bank 681, and a closing fade, all assembled as one action tree.
 */
package app.ui;

public final class CreditsScene extends Scene {
   public CreditsScene(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildScene() {
      // The inner blend joins the first sprite's chain with its layer scroll using 0.8. The outer
      // blend adds the bank 681 text using 1.2. The second sprite branch starts after a 1.6 delay.
      this.rootNode = NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().begin().then(this.fadeScreen(0, 0.4F)).parallel().delay(0.6F).begin().then(this.spriteAt((byte)2, (short)1665, 1, 14, 0.0F, 0.9921875F, this.spriteMode)).then(this.moveLayer(1, 1, 640.0F, 480.0F)).then(this.moveLayer(1, 0, 320.0F, 640.0F)), this.scrollLayer(14, 2, 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F), 0.8F).add(this.loadBank(681)), this.showText(681, 0, 9, 11, 0.5F, 552.0F), 1.2F).then(this.fadeScreen(1, 0.4F)).end().end().parallel().delay(1.6F).begin().then(this.spriteAt((byte)2, (short)1468, 2, 16, 0.0F, 0.9921875F, this.spriteMode)).then(this.scrollLayer(16, 2, 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F)).end().end().end().begin().parallel().delay(0.4F).begin().then(this.pause(0.4F)).end().end().end().begin().end();
      // The tree is attached to the stage before Director.play runs it, and finishBuild is called
      // only after playback has started.
      this.rootNode.attachTo(Director.stage);
      Director.play(this.rootNode);
      this.finishBuild();
      return this;
   }
}
