/*
 * Builds a layered overlay scene. A faded sprite layer comes first. The next layer holds four
 * parts, two overlays, three flashes of texture 498 and a row; it is marked and scaled, then
 * NodeUtil.combineNodes merges it with a separate effect. A second row and a glow are added to the
 * combined builder. The result becomes root, is attached to the stage and set as the director's
 * scene before finishSetup.
 */
package app.ui;

public final class OverlayScene extends Scene {
   public OverlayScene(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene build() {
      // combineNodes receives the builder after its final enter(), together with the effect. Every
      // call after it, from the second row on, acts on the combined builder.
      ActorBuilder scene = NodeUtil.combineNodes(ActorBuilder.create()
            .enter()
            .withTexture(this.loadSprite(18, true))
            .add(this.makeFade(1, 0.4F))
            .pop()
            .enter()
            .add(this.makePart((byte)2, (short)1439, 1, 16, 0.0F, 0.78125F, this.defaultTexture))
            .add(this.makePart((byte)2, (short)1497, 2, 16, 0.0F, 0.9375F, this.defaultTexture))
            .add(this.makePart((byte)2, (short)1376, 2, 16, 2166.6667F, 0.0F, this.defaultTexture))
            .add(this.makePart((byte)2, (short)1376, 1, 16, 2166.6667F, 0.0F, this.defaultTexture))
            .add(this.makeOverlay(1, 1, 1600.0F, 480.0F))
            .add(this.makeOverlay(2, 1, 1600.0F, 480.0F))
            .withTexture(this.loadTexture(498))
            .add(this.makeFlash(-1, 498, 0, 11, 8, 0.5F))
            .add(this.makeFlash(-1, 498, 1, 11, 8, 0.5F))
            .add(this.makeFlash(-1, 498, 2, 11, 8, 0.5F))
            .add(this.makeRow(16, 1))
            .markLayer()
            .withScale(0.6F)
            .enter(),
         this.makeEffect(16, 2, 8, 0.016F, 0.048F, 1.0F, 0.0F))
         .add(this.makeRow(16, 0))
         .withTexture(this.loadSprite(18, false))
         .add(this.makeGlow(0.4F))
         .pop()
         .enter()
         .pop();
      this.root = scene;
      scene.attach(Director.stage);
      Director.setScene(this.root);
      this.finishSetup();
      return this;
   }
}
