/*
 * Builds the scene's node tree from a 0.6 chain, attaches the director's music, shows the tree
 * through Director and starts it.
 */
package app.ui;

public final class LakeScene extends Scene {

  public LakeScene(Unit3 layoutParams) {
    super(layoutParams);
  }

  @Override
  public final Scene buildScene() {
    // Four nested blends lay the same circle(212, ...) over a chain of three decals tagged with
    // layer 212, at weights 0.06, 0.12, 0.18 and 0.34. A ring and sprites 0, 2 and 3 of that layer
    // follow. combineNodes then merges a glow(16, ...) before the fade and pulse(16, 0).
    root = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ChainHelper.createChain(0.6F).tag(layer(212)).add(decal((byte)2, (short)1453, 1, 16, 0.0F, 0.8984375F, glowTexture)).add(decal((byte)2, (short)1454, 2, 16, 750.0F, 0.9375F, glowTexture)).add(decal((byte)2, (short)1452, 1, 16, 916.6667F, 0.9375F, glowTexture)), circle(212, 1, 9, 11, 0.5F, 360.0F), 0.06F), circle(212, 1, 9, 11, 0.5F, 360.0F), 0.12F), circle(212, 1, 9, 11, 0.5F, 360.0F), 0.18F), circle(212, 1, 9, 11, 0.5F, 360.0F), 0.34F).add(ring(1, 0.4F)).add(sprite(-1, 212, 0, 11, 8, 0.5F)).add(sprite(-1, 212, 2, 11, 8, 0.5F)).add(sprite(-1, 212, 3, 11, 8, 0.5F)).add(pulse(16, 1)), glow(16, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F)).add(fade(0.4F)).add(pulse(16, 0)).end().group().end();
    root.setMusic(Director.music);
    Director.show(root);
    start();
    return this;
  }
}
