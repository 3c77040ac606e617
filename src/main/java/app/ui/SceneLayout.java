/*
 * Builds the scene as one chain of actor builders. A root is opened, then gradients, sprites drawn
 * from this.texture, panels, tiles, a frame, four tints of one colour, a closing gradient and a
 * vignette are added in turn. The chain is then closed, opened and closed once more. The result
 * becomes the root on the default layer and is handed to Director before the scene initializes.
 */
package app.ui;

public final class SceneLayout extends Scene {
   public SceneLayout(Unit3 timeWindow) {
      super(timeWindow);
   }
   
	@Override
	public final Scene buildScene() {
      ActorBuilder chain = ActorBuilder.create().open();
		// combineNodes joins the top and frame sections onto the chain, while every other step
		// extends it with attach or then.
		ActorBuilder topChain = NodeUtil.combineNodes(chain, gradient(4, 0, 0.0F, 1.0F, 0.075F));
		ActorBuilder leftChain = topChain.attach(sprite((byte)2, (short)1480, 1, 14, 0.0F, 0.8984375F, this.texture));
		ActorBuilder middleChain = leftChain.attach(sprite((byte)2, (short)1376, 1, 14, 1333.3334F, 0.0F, this.texture));
		ActorBuilder rightChain = middleChain.attach(panel(1, 1, 640.0F, 640.0F));
		ActorBuilder tileChain = rightChain.then(offset(360));
		
		ActorBuilder frameChain = NodeUtil.combineNodes(tileChain, frame(360, 0, 9, 11, 0.5F, 600.0F));
		ActorBuilder tilesChain = frameChain.attach(tiles(16, 1));
		ActorBuilder leftFrame = tilesChain.attach(sprite((byte)2, (short)1478, 0, 16, 0.0F, 0.3125F, this.texture));
		ActorBuilder middleFrame = leftFrame.attach(sprite((byte)2, (short)1728, 2, 16, 0.0F, 0.9375F, this.texture));
		ActorBuilder rightFrame = middleFrame.attach(sprite((byte)2, (short)1376, 2, 16, 1333.3334F, 0.0F, this.texture));
		ActorBuilder tileFrame = rightFrame.attach(panel(2, 1, 960.0F, 320.0F));
		ActorBuilder gradientFrame = tileFrame.attach(panel(2, 0, 0.0F, 1280.0F));
		// All four tints use one colour converted from a 15-bit value. They differ only in the
		// first argument, 14 or 16, and in whether 0.625 comes third or fourth.
		ActorBuilder borderFrame = gradientFrame.attach(tint(14, 0.75F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31710)));
		ActorBuilder decorator = NodeUtil.combineNodes(borderFrame, tint(16, 0.75F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31710)));
		ActorBuilder inner = decorator.attach(tint(14, 0.75F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31710)));
		ActorBuilder topMargin = inner.attach(tint(16, 0.75F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31710)));
		ActorBuilder footer = topMargin.attach(tiles(16, 0));
		
		ActorBuilder stepsChain = footer.attach(gradient(4, 0, 1.0F, 0.0F, 0.075F));
		ActorBuilder buttonChain = stepsChain.attach(vignette(0.4F));
      ActorBuilder end = buttonChain.close();
      ActorBuilder next = end.open();
      ActorBuilder built = next.close();
      // The root field must be set before setScene, which reads it, and initialize runs only after
      // the scene is set.
      this.root = built;
		built.setLayer(Director.defaultLayer);
      Director.setScene(this.root);
      this.initialize();
      return this;
   }
	

}
