/*
 * Builds the scene's node tree, attaches the director's music, shows the tree through Director and
 * starts the scene, returning itself.
 */
package app.ui;

public final class FirstRouteScene extends Scene {
   
   public FirstRouteScene(Unit3 unit) {
      super(unit);
   }
   
   @Override
   public final Scene buildScene() {
      // Two nested NodeBlend.blend calls mix decal 1452 into the opening pulse and glow at 0.24,
      // then a wave(4, 0, 0.0, 0.75, 0.05) at 0.48. Decals 1394 and 1560 follow at rising offsets
      // from 333.33 to 2166.67, then a spawn at 2240. combineNodes merges sprites 0 to 3 on layer
      // 590 with sprite 4. The closing wave passes 0.75 and 0.0 in the swapped order.
      root = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().group().add(pulse(14, 1)).add(glow(14, 3, 1, 0.016F, 0.032F, 0.0F, 0.30004883F)), decal((byte)2, (short)1452, 2, 14, 0.0F, 0.8984375F, glowTexture), 0.24F), wave(4, 0, 0.0F, 0.75F, 0.05F), 0.48F).add(decal((byte)2, (short)1497, 1, 14, 0.0F, 0.859375F, glowTexture)).add(decal((byte)2, (short)1376, 1, 14, 333.33334F, 0.0F, glowTexture)).add(spawn(1, 0, 0.0F, 320.0F)).add(decal((byte)2, (short)1394, 1, 2, 333.33334F, 0.8984375F, glowTexture)).add(decal((byte)2, (short)1394, 1, 2, 666.6667F, 0.8984375F, glowTexture)).add(decal((byte)2, (short)1560, 2, 2, 1083.3334F, 0.859375F, glowTexture)).add(decal((byte)2, (short)1560, 2, 2, 1583.3334F, 0.859375F, glowTexture)).add(decal((byte)2, (short)1560, 2, 2, 2166.6667F, 0.859375F, glowTexture)).add(spawn(2, 1, 2240.0F, 480.0F)).tag(layer(590)).add(sprite(-1, 590, 0, 0, 0, 0.0F)).add(sprite(-1, 590, 1, 0, 0, 0.0F)).add(sprite(-1, 590, 2, 0, 0, 0.0F)).add(sprite(-1, 590, 3, 0, 0, 0.0F)), sprite(-1, 590, 4, 0, 0, 0.0F)).add(wave(4, 0, 0.75F, 0.0F, 0.05F)).add(fade(0.4F)).add(pulse(14, 0)).end().group().end();
      root.setMusic(Director.music);
      Director.show(root);
      start();
      return this;
   }
}
