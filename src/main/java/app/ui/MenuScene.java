/*
 * Plays a menu transition: a fade, two sprites on layer 1, an alpha ramp on layer 2, and a colour
 * fade on layer 14 that runs while bank 667 animations 0 and 1 play.
 */
package app.ui;

public final class MenuScene extends Scene {
   public MenuScene(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildScene() {
      // Each fadeColor and fadeAlpha call has a partner that swaps its two middle values, 0 to
      // 0.625 and then 0.625 to 0, so the second call of each pair reverses the first.
      this.rootNode = NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().begin().then(this.fadeScreen(0, 0.4F)).then(this.spriteAt((byte)2, (short)1654, 1, 14, 0.0F, 0.546875F, this.spriteMode)).then(this.spriteAt((byte)2, (short)1593, 1, 14, 700.0F, 0.9921875F, this.spriteMode)).then(this.fadeAlpha(2, 0, 0.0F, 0.625F, 0.075F)), this.fadeColor(14, 0.25F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31))).add(this.loadBank(667)).then(this.animate(-1, 667, 0, 9, 8, 0.5F)).then(this.animate(-1, 667, 1, 9, 8, 0.5F)), this.fadeColor(14, 0.25F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31))).then(this.setLayerMode(16, 0)).then(this.fadeAlpha(2, 0, 0.625F, 0.0F, 0.075F)).then(this.pause(0.4F)).end().begin().end();
      this.rootNode.attachTo(Director.stage);
      Director.play(this.rootNode);
      this.finishBuild();
      return this;
   }
}
