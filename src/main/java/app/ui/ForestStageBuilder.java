/*
 * Builds and starts a looping scene on backdrop 601. Item effects and a backdrop slide are blended
 * in at 0.72, then toggle 18 is switched on and a fade and three layer parts play with marker 16
 * set to 1. The result is scaled by 1.12 and combined with a shake, and a final pause switches
 * toggle 18 off and sets marker 16 back to 0.
 */
package app.ui;

public final class ForestStageBuilder extends Scene {
   public ForestStageBuilder(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene buildGraph() {
      ActorBuilder chain = NodeUtil.combineNodes(NodeBlend.blend(ChainHelper.createChain(0.6F)
            .add(itemEffect((byte)2, (short)1452, 1, 16, 0.0F, 0.625F, texture))
            .add(itemEffect((byte)2, (short)1849, 2, 16, 0.0F, 0.3125F, texture))
            .add(itemEffect((byte)2, (short)1475, 1, 16, 1000.0F, 0.9921875F, texture))
            .add(itemEffect((byte)2, (short)1686, 2, 16, 1000.0F, 0.9921875F, texture))
            .push(backdrop(601)), slide(601, 0, 9, 11, 0.5F, 648.0F), 0.72F)
         .push(toggle(18, true))
         .add(fade(1, 0.4F))
         .add(layerPart(-1, 601, 1, 11, 8, 0.5F))
         .add(layerPart(-1, 601, 2, 11, 8, 0.5F))
         .add(layerPart(-1, 601, 3, 11, 8, 0.5F))
         .add(marker(16, 1))
         .pop()
         .pop()
         .loop()
         .scale(1.12F)
         .end(), shake(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
         .add(pause(0.4F))
         .push(toggle(18, false))
         .add(marker(16, 0))
         .pop()
         .end()
         .pop();
      // Same start order as the desert scene: set root, attach it to the stage, start it, then
      // finish the build.
      this.root = chain;
      chain.attach(Director.stage);
      Director.start(this.root);
      this.finishBuild();
      return this;
   }
}
