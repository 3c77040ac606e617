/*
 * Builds the scene's node tree from one long builder chain, then attaches default input, activates
 * the root and runs the onBuilt hook. The chain has four copies of source 1461 spaced about 266.67
 * apart with falling values, then tint, pass and blur nodes, more sources, a ramp and four flares.
 */
package app.ui;

public final class SpectrumChainC extends Scene {
   public SpectrumChainC(Unit3 owner) {
      super(owner);
   }

   @Override
   public final Scene buildPipeline() {
      // The two blur nodes reverse their range, 0.0 to 0.75 first and 0.75 to 0.0 near the end,
      // and flare 3 is joined by combineNodes rather than added.
      this.root = NodeUtil.combineNodes(ActorBuilder.create().begin().add(this.makeSource((byte)2, (short)1461, 1, 14, 0.0F, 0.9921875F, this.sourceTexture)).add(this.makeSource((byte)2, (short)1461, 2, 14, 266.66666F, 0.625F, this.sourceTexture)).add(this.makeSource((byte)2, (short)1461, 1, 14, 533.3333F, 0.46875F, this.sourceTexture)).add(this.makeSource((byte)2, (short)1461, 2, 14, 800.0F, 0.3125F, this.sourceTexture)).add(this.tintNode(0, 0.4F)).add(this.passNode(14, 1)).add(this.blurNode(4, 0, 0.0F, 0.75F, 0.05F)).add(this.makeSource((byte)2, (short)1407, 1, 14, 833.3333F, 0.9375F, this.sourceTexture)).add(this.makeSource((byte)2, (short)1376, 1, 14, 2500.0F, 0.0F, this.sourceTexture)).add(this.rampNode(1, 0, 800.0F, 1600.0F)).add(this.makeSource((byte)2, (short)1458, 2, 14, 2000.0F, 0.9375F, this.sourceTexture)).tag(this.labelOf(433)).add(this.flareNode(-1, 433, 0, 9, 8, 0.5F)).add(this.flareNode(-1, 433, 1, 9, 8, 0.5F)).add(this.flareNode(-1, 433, 2, 9, 8, 0.5F)), this.flareNode(-1, 433, 3, 9, 8, 0.5F)).add(this.blurNode(4, 0, 0.75F, 0.0F, 0.05F)).add(this.passNode(14, 0)).add(this.vignetteNode(0.4F)).end().begin().end();
      this.root.attach(Director.defaultInput);
      Director.activate(this.root);
      this.onBuilt();
      return this;
   }
}
