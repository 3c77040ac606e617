/*
 * Builds the scene's root from tint, two sources, two flares and streak, vignette and pass nodes,
 * then attaches default input, activates it and runs onBuilt.
 */
package app.ui;

public final class SpectrumChainB extends Scene {
   public SpectrumChainB(Unit3 owner) {
      super(owner);
   }

   @Override
   public final Scene buildPipeline() {
      // The two flare nodes differ only in index, 0 and 1, and both use id 307, as the tag does.
      this.root = NodeUtil.combineNodes(ActorBuilder.create().begin().add(this.tintNode(1, 0.25F)).end().begin().add(this.makeSource((byte)2, (short)1437, 1, 14, 0.0F, 0.9375F, this.sourceTexture)).add(this.makeSource((byte)2, (short)1723, 2, 16, 166.66667F, 0.9375F, this.sourceTexture)).tag(this.labelOf(307)).add(this.flareNode(-1, 307, 0, 11, 8, 0.5F)).add(this.flareNode(-1, 307, 1, 11, 8, 0.5F)).add(this.passNode(16, 1)), this.streakNode(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).add(this.vignetteNode(0.25F)).add(this.passNode(16, 0)).end().begin().end();
      this.root.attach(Director.defaultInput);
      Director.activate(this.root);
      this.onBuilt();
      return this;
   }
}
