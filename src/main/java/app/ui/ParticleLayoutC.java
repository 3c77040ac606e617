/*
 * Builds one effect chain that alternates sprites 1407 and 1376, wraps it in four overlay effects
 * and ends with ramp 14 set back to 0. It then attaches the tree to the default renderer, makes it
 * the director's root and finishes the scene.
 */
package app.ui;

public final class ParticleLayoutC extends Scene {
   public ParticleLayoutC(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene createLayout() {
      // Sprite 1407 always carries 0.9375 and sprite 1376 carries 0.0. Their times step by 416.67
      // at first, then by 333.33, then by 250; each 1376 follows its 1407 by 166.67, except the
      // last one at 3333.33. The second path effect starts at 2880, the first's 2880, and the
      // overlays wrapped outward take 0.5, 1.0, 2.0 and 3.0 with the third argument 2, 2, 4, 16.
      this.root = NodeUtil.combineNodes(
         NodeUtil.combineNodes(
            NodeUtil.combineNodes(
               NodeUtil.combineNodes(
                  ChainHelper.createChain(0.6F)
                     .add(spriteEffect((byte) 2, (short) 1407, 1, 14, 0.0F, 0.9375F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1376, 1, 14, 166.66667F, 0.0F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1407, 1, 14, 416.66666F, 0.9375F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1376, 1, 14, 583.3333F, 0.0F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1407, 1, 14, 833.3333F, 0.9375F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1376, 1, 14, 1000.0F, 0.0F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1407, 1, 14, 1166.6666F, 0.9375F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1407, 1, 14, 1500.0F, 0.9375F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1376, 1, 14, 1666.6666F, 0.0F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1407, 1, 14, 1833.3334F, 0.9375F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1376, 1, 14, 2000.0F, 0.0F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1407, 1, 14, 2083.3333F, 0.9375F, this.defaultTexture))
                     .add(spriteEffect((byte) 2, (short) 1376, 1, 14, 3333.3333F, 0.0F, this.defaultTexture))
                     .add(pathEffect(1, 0, 0.0F, 2880.0F))
                     .add(pathEffect(1, 1, 2880.0F, 320.0F))
                     .add(ramp(14, 1)),
                  overlayEffect(14, 3, 2, 0.016F, 0.032F, 0.5F, 0.0F)
               ),
               overlayEffect(14, 3, 2, 0.016F, 0.032F, 1.0F, 0.0F)
            ),
            overlayEffect(14, 3, 4, 0.016F, 0.032F, 2.0F, 0.0F)
         ),
         overlayEffect(14, 3, 16, 0.0F, 0.016F, 3.0F, 0.0F)
      )
      .add(ramp(14, 0))
      .setDuration(0.6F)
      .endGroup()
      .beginGroup()
      .endGroup();
      // Attaches and installs the root only after the tree is complete; finish runs last.
      this.root.attach(Director.defaultRenderer);
      Director.setRoot(this.root);
      this.finish();
      return this;
   }
}
