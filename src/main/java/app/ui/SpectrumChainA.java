/*
 * Builds this scene's node tree on each call: tint, source, ramp, color, pass, gradient, vignette
 * and bloom nodes from one builder chain become the root. The root is then attached to the default
 * input, activated by the Director and followed by the onBuilt hook, and the scene itself is
 * returned.
 */
package app.ui;

public final class SpectrumChainA extends Scene {
   public SpectrumChainA(Unit3 owner) {
      super(owner);
   }

   @Override
   public final Scene buildPipeline() {
      // The two gradient nodes swap their third and fourth arguments, 0.0 to 0.625 then 0.625 to
      // 0.0, and both use the same 15-bit color.
      this.root = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().begin().add(this.tintNode(0, 0.4F)).end().begin().add(this.makeSource((byte)2, (short)1455, 1, 14, 0.0F, 0.859375F, this.sourceTexture)).add(this.makeSource((byte)2, (short)1450, 2, 14, 0.0F, 0.546875F, this.sourceTexture)).add(this.makeSource((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, this.sourceTexture)).add(this.rampNode(2, 0, 0.0F, 1280.0F)).tag(this.labelOf(221)), this.colorNode(221, 0, 9, 11, 0.5F, 0.0F), 0.4F).add(this.passNode(16, 1)).add(this.gradientNode(16, 1.0F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(30735))).add(this.vignetteNode(0.4F)), this.bloomNode(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F)).add(this.gradientNode(16, 1.0F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(30735))).add(this.passNode(16, 0)).end().begin().end();
      this.root.attach(Director.defaultInput);
      Director.activate(this.root);
      this.onBuilt();
      return this;
   }
}
