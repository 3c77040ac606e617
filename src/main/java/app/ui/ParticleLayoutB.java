/*
 * Builds a timed effect tree, with 0.6F given to both the inner chain and the outer setDuration.
 * It then attaches the tree to the default renderer, makes it the director's root and finishes the
 * scene.
 */
package app.ui;

public final class ParticleLayoutB extends Scene {
   public ParticleLayoutB(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene createLayout() {
      // Inner to outer: a chain of sprites, a path effect and ramps 14 and 16 set to 1 is combined
      // with a gradient, and layer, fade, colour and sprite steps follow. blend then adds a light
      // effect, and two more combines add a colour effect and a second sprite 1779 at 333.33334.
      // The first layer calls turn layer 2 on and 1 and 0 off; the last ones turn 1 and 0 on and 2
      // off. Ramps 14 and 16 return to 0 at the end, as fade(16) goes from true to false.
      this.root = NodeUtil.combineNodes(
         NodeUtil.combineNodes(
            NodeBlend.blend(
               NodeUtil.combineNodes(
                     ChainHelper.createChain(0.6F)
                        .add(spriteEffect((byte) 2, (short) 1783, 0, 2, 0.0F, 0.46875F, this.defaultTexture))
                        .add(spriteEffect((byte) 2, (short) 1376, 0, 2, 3666.6667F, 0.0F, this.defaultTexture))
                        .add(pathEffect(4, 1, 3200.0F, 320.0F))
                        .add(ramp(14, 1))
                        .add(ramp(16, 1)),
                     gradient(2, 0, 0.0F, 1.0F, 0.05F)
                  )
                  .then(animation(17))
                  .add(burst(4, 0, -1, 1.28F))
                  .then(layer(2, true))
                  .then(layer(1, false))
                  .then(layer(0, false))
                  .then(fade(16, true))
                  .add(colorEffect(16, 0.5F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(32767)))
                  .add(spriteEffect((byte) 2, (short) 1535, 1, 16, 0.0F, 0.8984375F, this.defaultTexture)),
               lightEffect(16, 2, 1, 0.016F, 0.128F, 0.0F, 0.30004883F),
               0.6F
            ),
            colorEffect(16, 0.5F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(32767))
         )
         .then(fade(16, false))
         .add(burst(4, 0, -1, 1.28F))
         .add(overlayEffect(16, 2, 4, 0.032F, 0.032F, 0.5F, 0.0F))
         .add(spriteEffect((byte) 2, (short) 1779, 2, 16, 0.0F, 0.8984375F, this.defaultTexture)),
         spriteEffect((byte) 2, (short) 1779, 2, 16, 333.33334F, 0.8984375F, this.defaultTexture)
      )
      .add(gradient(2, 0, 0.8125F, 0.0F, 0.05F))
      .then(layer(1, true))
      .then(layer(0, true))
      .then(layer(2, false))
      .add(ramp(14, 0))
      .add(ramp(16, 0))
      .setDuration(0.6F)
      .endGroup()
      .beginGroup()
      .endGroup();
      // The tree is complete before it is attached and set as the root, and finish runs last.
      this.root.attach(Director.defaultRenderer);
      Director.setRoot(this.root);
      this.finish();
      return this;
   }
}
