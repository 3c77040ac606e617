/*
 * Builds the scene's node tree from a 0.6 chain, attaches the director's music, shows the tree
 * through Director and starts it.
 */
package app.ui;

public final class ForestScene2 extends Scene {
   
   public ForestScene2(Unit3 layoutParams) {
      super(layoutParams);
   }

   @Override
   public final Scene buildScene() {
      // The chain adds decals, a 0.65 ring, pulse(14, 1) and layer 693 with a circle and sprite 4.
      // It then blends in an orb at 0.3, adds more decals and sprites 5 and 0, and blends sprite 1
      // at 0.58. combineNodes merges a glow(16, ...) last. Both pulses opened with 1 get a
      // matching pulse with 0 before the fade.
      root = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(ChainHelper.createChain(0.6F).add(decal((byte)2, (short)1489, 1, 14, 0.0F, 0.9921875F, glowTexture)).add(decal((byte)2, (short)1376, 1, 16, 500.0F, 0.0F, glowTexture)).add(ring(1, 0.65F)).add(pulse(14, 1)).tag(layer(693)).add(circle(693, 2, 9, 11, 0.5F, 240.0F)).add(sprite(-1, 693, 4, 11, 8, 0.5F)).add(pulse(16, 1)), orb(16, 2, 8, 0.032F, 0.016F, 0.30004883F, 0.0F), 0.3F).add(decal((byte)2, (short)1652, 2, 16, 0.0F, 0.9921875F, glowTexture)).add(decal((byte)2, (short)1402, 1, 16, 333.33334F, 0.9921875F, glowTexture)).add(sprite(-1, 693, 5, 11, 8, 0.5F)).add(sprite(-1, 693, 0, 11, 8, 0.5F)), sprite(-1, 693, 1, 11, 8, 0.5F), 0.58F), glow(16, 2, 1, 0.0F, 0.064F, 0.39990234F, -0.39990234F)).add(pulse(14, 0)).add(pulse(16, 0)).add(fade(0.4F)).end().group().end();
      root.setMusic(Director.music);
      Director.show(root);
      start();
      return this;
   }
}
